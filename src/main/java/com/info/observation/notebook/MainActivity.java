/*
 * Hosts a navigation drawer of six home features and, on creation, acts on the feature index
 * passed in the "position" extra. selectItem serves both that start path and drawer taps. For
 * every entry except E-Challan, it reads the first profile from ImeiNoCheckServiceClass and, when
 * the matching flag is "true", opens that feature and finishes this screen; otherwise it shows a
 * refusal dialog. The drawer toggle depends on syncState in onPostCreate and on forwarded
 * configuration changes. Back and the settings action each leave by starting another screen and
 * finishing this one.
 */
package com.info.observation.notebook;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.chatbook.ChatListClass;
import com.info.observation.adapter.HomeScreenAdapter;
import com.info.observation.data.model.Group;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity
{
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
 // nav drawer title
	private CharSequence mDrawerTitle;
 
    // used to store app title
    private CharSequence mTitle;
    
  	LinearLayout mDrawerLinear;
    /**
     * Array order sets the index that selectItem receives, from 0 for Add Crime to 5 for Group
     * Chat, so the labels and the selectItem branches must be reordered together.
     */
    static String[] homeButtonArray = {"Add Crime" ,"E-Challan","Most Wanted","Information NoteBook","Observation NoteBook", "Group Chat"};
	SparseArray<Group> groups = new SparseArray<Group>();
	/**
	 * Both drawer callbacks set the action bar title to this value, and this class never assigns
	 * it anything but "".
	 */
	String title="";
	/**
	 * The feature index as text, from the launching intent; it is also forwarded to the search
	 * screen.
	 */
	String position="";
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
     // Change to Roboto Light`s Typeface
     	Typeface mFont = Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf");
     	ViewGroup root = (ViewGroup) findViewById(R.id.drawer_layout);
 		CommanFunction.setFont(root, mFont);
 		

 		// The intent must carry extras with a "position" string that parses as an integer, because
 		// onCreate later passes it through Integer.valueOf.
 		position = getIntent().getExtras().getString("position");
     	
     	 // Initializing
     	mTitle = mDrawerTitle = getTitle();
      
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    	
    	DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    	mDrawerLinear = (LinearLayout) findViewById(R.id.left_drawer);
    	mDrawerList=(ListView) findViewById(R.id.left_drawer_child);
    	  		
    	mDrawer.closeDrawer(mDrawerLinear);
    	
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
                
        // The adapter shows homeButtonArray, so a tapped row's index goes straight to selectItem.
        mDrawerList.setAdapter(new HomeScreenAdapter(homeButtonArray, this));
        
        
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_TITLE);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer1,R.string.drawer_open, R.string.drawer_close) 
        {
         public void onDrawerClosed(View view)
         {
            getSupportActionBar().setTitle(title);
         }
 
         public void onDrawerOpened(View drawerView)
         {
          getSupportActionBar().setTitle(title);
         }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The start navigation runs only on first creation. A granted feature finishes this
        // activity at once; for example, "2" with IsMostWanted "true" opens AddMostWantedFragment.
        if (savedInstanceState == null) 
        {
         selectItem(Integer.valueOf(position));
        }
    }
    
    /* Called whenever we call invalidateOptionsMenu() */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerLinear);
        // The settings action is hidden while the drawer is open, so the main menu resource must
        // define action_settings.
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	
     /* The action bar home/up action should open or close the drawer.
     ActionBarDrawerToggle will take care of this.*/
     if (mDrawerToggle.onOptionsItemSelected(item)) 
     {
      return true;
     }
     else
     {
	     //handle action buttons here
	     switch (item.getItemId()) 
	     {
	     case R.id.action_settings:
				Intent intent = new Intent(MainActivity.this,	AnnonymousSearchActivity.class);
				Log.e("Position which ", "Position which"+position);
				// The extra key here is "Position" with a capital letter, unlike the "position"
				// extra this screen reads.
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
	     break;
	     default:
	        return super.onOptionsItemSelected(item); 
	     }
	     return true;
     }
    }
    
    private class DrawerItemClickListener implements ListView.OnItemClickListener 
    {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			selectItem(position);
		}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

	/**
	 * Each gated branch reads only the first entry of ListAllImeiNoDetails, so that list must not
	 * be empty.
	 */
	private void selectItem(int position) 
	{
		if(position==0)
		{
				ImeiNoCheckServiceClass serviceObj=new ImeiNoCheckServiceClass(MainActivity.this);
				ArrayList<ImeiNoCheckDto> List=serviceObj.ListAllImeiNoDetails();
				// equalsIgnoreCase also accepts "TRUE"; any other value shows the refusal dialog.
				if(List.get(0).getIsAddCrime().equalsIgnoreCase("true"))
				{
					startActivity(new Intent(MainActivity.this, AddCrimeFragment.class));
					finish();
				}
				else
				{
					CommanFunction.AboutBox("Sorry you are not authorized to use this facility. This facility is developed for some other Riverton County Constabulary officials.", MainActivity.this);
				}
		}
		else if(position==1)
		{
			// E-Challan opens without consulting any profile flag.
			startActivity(new Intent(MainActivity.this, AddEchallanFragment.class));
			finish();
		}
		else if(position==2)
		{
		ImeiNoCheckServiceClass serviceObj=new ImeiNoCheckServiceClass(MainActivity.this);
		ArrayList<ImeiNoCheckDto> List=serviceObj.ListAllImeiNoDetails();
		if(List.get(0).getIsMostWanted().equalsIgnoreCase("true"))
		{
			startActivity(new Intent(MainActivity.this, AddMostWantedFragment.class));
			finish();
		}
		else
		{
			CommanFunction.AboutBox("Sorry you are not authorized to use this facility. This facility is developed for some other Riverton County Constabulary officials.", MainActivity.this);
		}
		}
		else if(position==3)
		{
			
			ImeiNoCheckServiceClass serviceObj=new ImeiNoCheckServiceClass(MainActivity.this);
			ArrayList<ImeiNoCheckDto> List=serviceObj.ListAllImeiNoDetails();
			if(List.get(0).getIsInformationNotebook().equalsIgnoreCase("true"))
			{
				startActivity(new Intent(MainActivity.this, AddInformationFragment.class));
				finish();
			}
			else
			{
				CommanFunction.AboutBox("Sorry you are not authorized to use this facility. This facility is developed for some other Riverton County Constabulary officials.", MainActivity.this);
			}
		}
		else if(position==4)
		{
			ImeiNoCheckServiceClass serviceObj=new ImeiNoCheckServiceClass(MainActivity.this);
			ArrayList<ImeiNoCheckDto> List=serviceObj.ListAllImeiNoDetails();
			if(List.get(0).getIsObservationSearch().equalsIgnoreCase("true"))
			{
				startActivity(new Intent(MainActivity.this, AddObservationFragment.class));
				finish();
			}
			else
			{
				CommanFunction.AboutBox("Sorry you are not authorized to use this facility. This facility is developed for some other Riverton County Constabulary officials.", MainActivity.this);
			}
		}
		else if(position==5)
		{
			ImeiNoCheckServiceClass serviceObj=new ImeiNoCheckServiceClass(MainActivity.this);
			ArrayList<ImeiNoCheckDto> List=serviceObj.ListAllImeiNoDetails();
			if(List.get(0).getIsChat().equalsIgnoreCase("true"))
			{
				startActivity(new Intent(MainActivity.this, ChatListClass.class));
				finish();
			}
			else
			{
				CommanFunction.AboutBox("Sorry you are not authorized to use this facility. This facility is developed for some other Riverton County Constabulary officials.", MainActivity.this);
			}
		}
		else
		{
		}
	}

    @Override
    public void setTitle(CharSequence title)
    {
        mTitle = title;
        getSupportActionBar().setTitle(title);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back always goes to HomeScreen and finishes this screen; every other key returns false,
		// reporting it unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			Intent intent=new Intent(MainActivity.this,HomeScreen.class);
			startActivity(intent);
			finish();
			return true;
		}
		else
		return false;
	}
  
}
