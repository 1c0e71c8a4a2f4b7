/*
 * Settings screen. On create it applies Roboto-Light to the layout, stores the caller's "Position"
 * extra in a static field, and fills the list with eight fixed titles through SettingAdapter. The
 * Back key always leads to HomeScreen.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.info.observation.adapter.SettingAdapter;

import java.util.ArrayList;

/**
 * The notebook's settings list: the station, beat and maholla selectors under "NoteBook Settings",
 * and "Add Details" (the data entry). "Position" is kept so the selectors can come back here.
 */
public class SettingsClass extends Activity {
	/**
	 * Static, so other screens can read it without an intent. Each onCreate overwrites it, and it
	 * becomes null when the starting intent has no "Position" extra.
	 */
	public static String position = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_layout);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		CommanFunction.setFont((ViewGroup) findViewById(R.id.settingsLinearLayout), mFont);

		// getStringExtra returns null when the extra is missing, so a caller that does not send
		// "Position" clears the value left by an earlier visit.
		position = getIntent().getStringExtra("Position");
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("NoteBook Settings");
		titles.add("Police Station");
		titles.add("Beat");
		titles.add("Beat Maholla");
		titles.add("Chat settings");
		titles.add("Status");
		titles.add("Observation Data Settings");
		titles.add("Add Details");
		ListView settingsListView = (ListView) findViewById(R.id.settingsListView);
		settingsListView.setAdapter(new SettingAdapter(this, titles));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Instead of the default pop, this starts HomeScreen and finishes this activity.
			// Returning true consumes the key so the default back handling does not run as well.
			startActivity(new Intent(SettingsClass.this, HomeScreen.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
