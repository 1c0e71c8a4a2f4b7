/*
 * Lets the user pick a beat within the police station saved in preferences. onCreate shows the
 * stored 'Beat' value and reads the stored 'Police_Station' name. It turns that name into an id
 * with ObservationPoliceStationControllerClass, lists that station's beats with
 * ObservationBeatControllerClass and gives their names to ObservationBeatSelectorAdapter. The
 * settings button and the back key both reopen SettingsClass with the 'Position' extra received at
 * launch and finish this screen.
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

import com.info.ObservationDto.ObservationBeatDto;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.ObservationBeatSelectorAdapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ObservationBeatSelectorClass extends Activity
{
	TextView currentDisplayTxt,selectionTxt;
	/**
	 * Static, so code outside this instance can change the displayed beat; it refers to the view
	 * bound by the latest onCreate.
	 */
	public static TextView currentBeatTxt;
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
		setContentView(R.layout.observation_beat_selector_layout);
		
		// Binds the views before the font and text calls below use them.
		initialise();
		Typeface mFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        ViewGroup root=(ViewGroup) findViewById(R.id.LinearLayout1);
        CommanFunction.setFont(root, mFont);
        
		position=getIntent().getExtras().getString("Position");
		
		final Typeface font = Typeface.createFromAsset(getAssets(), "linea.ttf");
		btnSettings.setTypeface(font);
		
		currentDisplayTxt.setText("Your current Beat is");
		SharedPreferences NoteBookSp=getSharedPreferences("NoteBookSp", Context.MODE_APPEND);
		
		currentBeatTxt.setText(NoteBookSp.getString("Beat", "None"));
		
		selectionTxt.setText("Select Beat");
		// The variable first holds the station name (default None) and is then overwritten with
		// the id returned for that name, which is what the beat query takes.
		String ps_id=NoteBookSp.getString("Police_Station", "None");
		
		ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(ObservationBeatSelectorClass.this);
		ps_id=policeStationController.getPoliceStationIdFromPoliceStaionName(ps_id);
		
		ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(ObservationBeatSelectorClass.this);
		ArrayList<ObservationBeatDto> observationBeatList=beatController.ListAllObservationBeatsOfPoliceStaions(ps_id);
		
		// Collects only the beat names, in the order the controller returned them; a station with
		// no beats gives an empty list.
		ArrayList<String> dataList = new ArrayList<String>();
		
		for(ObservationBeatDto dto : observationBeatList)
		{
			dataList.add(dto.getBitName());
		}
		
		ObservationBeatSelectorAdapter ad= new ObservationBeatSelectorAdapter(dataList, ObservationBeatSelectorClass.this);
		
        selectorListView.setAdapter(ad);
	}

	private void initialise()
	{
		currentDisplayTxt=(TextView)findViewById(R.id.currentDisplayTxt);
		currentBeatTxt=(TextView)findViewById(R.id.currentBeatTxt);
		selectionTxt=(TextView)findViewById(R.id.selectionTxt);
		selectorListView=(ListView)findViewById(R.id.selectorListView);
		btnSettings=(Button)findViewById(R.id.btnSettings);
		// Leaves through SettingsClass, carrying along the Position value this screen was started
		// with.
		btnSettings.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(ObservationBeatSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * Mirrors the settings button for the back key; any other key returns false and is left
	 * unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				Intent intent=new Intent(ObservationBeatSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
				handled = true;
				break;
		}
		return handled;
		
	}
	
}
