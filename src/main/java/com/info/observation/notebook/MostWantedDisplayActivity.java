/*
 * Shows one record's details on a screen. onCreate inflates the layout, and intialiseContent binds
 * the views and creates the image loader. The string extras from the launching Intent are then
 * copied into the text views, and the image is requested from ImagePath. intialiseContent must run
 * before any setText or DisplayImage call, because those fields stay null until it does. The back
 * key and the imgback view both just finish the activity.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderex.commons.util.ImageLoader;

public class MostWantedDisplayActivity extends Activity{
	
	TextView txtpageTitle;
	
	ImageView imageView1;
	TextView criminalNameTxt,criminalDetailsTxt,wantedSinceDateTxt,lastSeenLocalTxt,genderTxt,dobTxt,nationalityTxt;
	/**
	 * Built from the application context in intialiseContent; the DisplayImage call in onCreate
	 * depends on that having run first.
	 */
	public ImageLoader imageLoader; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.most_wanted_individual);
		intialiseContent();
		
		Typeface mFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        ViewGroup root  =(ViewGroup) findViewById(R.id.LinearLayout1);
        CommanFunction.setFont(root, mFont);
		
        String criminalName=getIntent().getExtras().getString("CriminalName");
        String CrimeDetail=getIntent().getExtras().getString("CrimeDetail");
        String MostWantedSince=getIntent().getExtras().getString("MostWantedSince");
        String ImagePath=getIntent().getExtras().getString("ImagePath");
        String LastSeen=getIntent().getExtras().getString("LastSeen");
        String gender=getIntent().getExtras().getString("Gender");
        String dob=getIntent().getExtras().getString("DOB");
        String nationality=getIntent().getExtras().getString("Nationality");
        
        criminalNameTxt.setText(criminalName);
        criminalDetailsTxt.setText(CrimeDetail);
        
        // Only the text before the first 'T' is shown, so a value with a date and a time joined by
        // 'T' displays just its date part. A value with no 'T' splits into one element and is
        // shown whole.
        String dateTimeArray[]=MostWantedSince.split("T");
        wantedSinceDateTxt.setText(dateTimeArray[0]);
        
        lastSeenLocalTxt.setText(LastSeen);
        genderTxt.setText(gender);
        dobTxt.setText(dob);
        nationalityTxt.setText(nationality);
        
        imageLoader.DisplayImage(ImagePath, imageView1);
        setPageTitle();
	}

	private void intialiseContent()
	{
		imageView1=(ImageView)findViewById(R.id.imageView1);
        criminalNameTxt=(TextView)findViewById(R.id.criminalNameTxt);
        criminalDetailsTxt=(TextView)findViewById(R.id.criminalDetailsTxt);
        wantedSinceDateTxt=(TextView)findViewById(R.id.wantedSinceDateTxt);
        lastSeenLocalTxt=(TextView)findViewById(R.id.lastSeenLocalTxt);
        genderTxt=(TextView)findViewById(R.id.genderTxt);
        dobTxt=(TextView)findViewById(R.id.dobTxt);
        nationalityTxt=(TextView)findViewById(R.id.nationalityTxt);
        imageLoader=new ImageLoader(getApplicationContext());
	}
	
	/**
	 * Only the back key is consumed; any other key returns false, so it is reported as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
				handled = true;
				break;
		}
		return handled;
		
	}
	
	/**
	 * Finishes only when the clicked view has id imgback; clicks from any other view do nothing.
	 */
	public void backClick(View v){
		switch(v.getId()){
			case R.id.imgback:
				finish();
				break;
		}	
	}
	
	/**
	 * Looks up the header view here rather than in intialiseContent, so it must run after
	 * setContentView.
	 */
	public void setPageTitle()
	 {
		 txtpageTitle=(TextView)findViewById(R.id.headerTxt);
		   txtpageTitle.setText("Permanent Warrantee");
	 }
	}
