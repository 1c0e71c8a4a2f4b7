/*
 * Shows the information screen in the app font, starts a DownloadAdd task only when addList is
 * empty, and then calls TimerMethod. The back key opens HomeScreen instead of just closing this
 * screen.
 */
package com.info.observation.notebook;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class InformationActivity extends DashBoard
{
	ImageView secondHeaderIcon;
	TextView secondHeaderTxt;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.information_layout);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);
		
		// An addList that is already filled is reused, so the ads are not downloaded again.
		if(addList.size()==0){
			DownloadAdd add=new DownloadAdd(InformationActivity.this);
			add.execute("");
		}
		
		TimerMethod();
	}
	
	
	//Activity onKeyDown event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// HomeScreen is started before finish(), so pressing back always returns to the home
			// screen.
			Intent intent=new Intent(InformationActivity.this,HomeScreen.class);
			startActivity(intent);
			finish();
			return true;
        }
		
		return false;
	}
}
