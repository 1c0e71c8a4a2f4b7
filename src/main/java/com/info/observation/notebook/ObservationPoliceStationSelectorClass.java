/*
 * Lets the user pick a police station from the full list in the local store. onCreate shows the
 * stored 'Police_Station' value, or None when it is unset. It loads every station through
 * ObservationPoliceStationControllerClass.ListAllObservationPoliceStation and gives their names to
 * ObservationPoliceStationSelectorAdapter. The settings button and the back key reopen
 * SettingsClass with the 'Position' extra this screen was started with, while the imgback view
 * only finishes.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.ObservationDto.ObservationPoliceStationDto;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.ObservationPoliceStationSelectorAdapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ObservationPoliceStationSelectorClass extends Activity
{
	TextView currentDisplayTxt,selectionTxt;
	/**
	 * Static, so code outside this instance can refresh the displayed station; it refers to the
	 * view bound by the most recent onCreate.
	 */
	public static TextView currentTxt;
	ListView selectorListView;
	Button btnSettings;
	Document doc;
	NodeList nodes;
	String from = "",position="";
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.observation_police_station_selector_layout);
		initialise();
		
		Typeface mFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        ViewGroup root  =(ViewGroup) findViewById(R.id.LinearLayout1);
        CommanFunction.setFont(root, mFont);
        
		// Saved for later, since both exits to SettingsClass pass this value on.
		position=getIntent().getExtras().getString("Position");
		
		final Typeface font = Typeface.createFromAsset(getAssets(), "linea.ttf");
		btnSettings.setTypeface(font);
		currentDisplayTxt.setText("Your current Police Station is");
		SharedPreferences NoteBookSp=getSharedPreferences("NoteBookSp", Context.MODE_APPEND);
		currentTxt.setText(NoteBookSp.getString("Police_Station", "None"));
		selectionTxt.setText("Select police station");
		
		// Unlike the beat screens, no stored selection filters this query, so all stations are
		// listed.
		ObservationPoliceStationControllerClass psController=new ObservationPoliceStationControllerClass(ObservationPoliceStationSelectorClass.this);
		ArrayList<ObservationPoliceStationDto> observationPSstationList=psController.ListAllObservationPoliceStation();
		
		// Names only, in controller order; an empty station list leaves the selector empty.
		ArrayList<String> dataList = new ArrayList<String>();
		
		for(ObservationPoliceStationDto dto : observationPSstationList)
		{
			dataList.add(dto.getPs_name());
		}
		ObservationPoliceStationSelectorAdapter ad= new ObservationPoliceStationSelectorAdapter(dataList, ObservationPoliceStationSelectorClass.this);
        selectorListView.setAdapter(ad);
        
	}

	private void initialise() 
	{
		currentDisplayTxt=(TextView)findViewById(R.id.currentDisplayTxt);
		currentTxt=(TextView)findViewById(R.id.currentTxt);
		selectionTxt=(TextView)findViewById(R.id.selectionTxt);
		selectorListView=(ListView)findViewById(R.id.selectorListView);
		
		btnSettings=(Button)findViewById(R.id.btnSettings);
		// Reopens SettingsClass with position and finishes, so this selector does not stay beneath
		// it.
		btnSettings.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(ObservationPoliceStationSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * Back goes to SettingsClass the same way as the button; other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				Intent intent=new Intent(ObservationPoliceStationSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
				handled = true;
				break;
		}
		return handled;
		
	}
	
	/**
	 * Differs from the back key: for the imgback view it only finishes, without starting
	 * SettingsClass.
	 */
	public void backClick(View v){
		switch(v.getId()){
			case R.id.imgback:
				finish();
				break;
		}
		
	}
	
}
