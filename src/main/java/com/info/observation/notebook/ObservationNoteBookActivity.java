/*
 * Builds the notebook's main menu as an expandable list of four fixed groups. createData fills the
 * groups SparseArray from string-array resources, with each resource becoming one group's children
 * under a hard-coded heading. onCreate then hands the filled array to MyExpandableListAdapter.
 * Leaving by the back key or the imgback view starts HomeScreen and finishes this activity.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.observation.data.model.Group;
import com.info.observation.adapter.MyExpandableListAdapter;

public class ObservationNoteBookActivity extends Activity
{
	
	/**
	 * Keyed 0 to 3 in display order; it is filled by createData, which has to run before the
	 * adapter is built from it.
	 */
	SparseArray<Group> groups = new SparseArray<Group>();
	
	ImageView secondHeaderIcon;
	TextView secondHeaderTxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.observation_note_book_layout);
		
		
		Typeface mFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        ViewGroup root  =(ViewGroup) findViewById(R.id.LinearLayout1);
        CommanFunction.setFont(root, mFont);
		
		// Runs before the adapter is constructed, so the list opens with all groups present.
		createData();
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.listView);
		MyExpandableListAdapter adapter = new MyExpandableListAdapter(this,groups);
		listView.setAdapter(adapter);
	}
	
	 /**
	  * Each group copies its resource array element by element, keeping resource order, and an
	  * empty array gives a group with no children. Keys are appended in increasing order, as
	  * SparseArray.append expects. Calling this again reuses keys 0 to 3 and replaces the earlier
	  * groups.
	  */
	 public void createData() 
	 {
		    Group group0 = new Group("Important Persons");
		    Resources resources = getResources();
		    String[] importantPersonArray=null;
		    importantPersonArray = resources.getStringArray(R.array.Important_Persons_Array);
		    for (int i = 0; i < importantPersonArray.length; i++) 
		    {
		      group0.children.add(importantPersonArray[i]);
		    }
		    groups.append(0, group0);

		    Group group1 = new Group("Criminal Record");
		    String[] Criminal_Record=null;
		    Criminal_Record=resources.getStringArray(R.array.Criminal_Record);
		    for (int i = 0; i < Criminal_Record.length; i++) 
		    {
		      group1.children.add(Criminal_Record[i]);
		    }
		    groups.append(1, group1);

		    Group group2 = new Group("Important Places & Buildings");
		    String[] Important_places_buildings=null;
		    Important_places_buildings=resources.getStringArray(R.array.Important_places_buildings);
		    for (int i = 0; i < Important_places_buildings.length; i++) 
		    {
		      group2.children.add(Important_places_buildings[i]);
		    }
		    groups.append(2, group2);
		    
		    Group group3 = new Group("Commission Agents & Others");
		    String[] commission_agents_others=null;
		    commission_agents_others=resources.getStringArray(R.array.commission_agents_others);
		    for (int i = 0; i < commission_agents_others.length; i++) 
		    {
		      group3.children.add(commission_agents_others[i]);
		    }
		    groups.append(3, group3);
	  }

	 /**
	  * Back explicitly starts HomeScreen and then finishes, rather than relying on the back stack;
	  * other keys return false.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				Intent intent=new Intent(ObservationNoteBookActivity.this,HomeScreen.class);
		        startActivity(intent);
				finish();
				handled = true;
				break;
		}
		return handled;
		
	}
	 /**
	  * Same navigation as the back key, but only for the imgback view.
	  */
	 public void backClick(View v){
			switch(v.getId()){
				case R.id.imgback:
					Intent intent=new Intent(ObservationNoteBookActivity.this,HomeScreen.class);
					startActivity(intent);
					finish();
					break;
			}
			
		}
	 
}
