/*
 * Lets the user pick a beat maholla belonging to the beat saved in preferences. onCreate shows the
 * stored 'Beat Maholla' value and reads the stored 'Beat' name from the NoteBookSp preferences. It
 * turns that name into a row id with ObservationBeatControllerClass, lists that beat's mahollas
 * with ObservationBeatMahollaController and hands their names to
 * ObservationBeatMahollaSelectorAdapter. The 'Position' extra received on launch is passed back to
 * SettingsClass when the settings button or the back key leaves this screen.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.ObservationDto.ObservationBeatMahollaDto;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationBeatMahollaController;
import com.info.observation.adapter.ObservationBeatMahollaSelectorAdapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ObservationBeatMahollaSelectorClass extends Activity
{
	TextView currentDisplayTxt,selectionTxt;
	/**
	 * Static, so code outside this instance can update the shown selection without a reference to
	 * the activity; it points to the view bound by the most recently created instance.
	 */
	public static TextView currentBeatMahollaTxt;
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
		setContentView(R.layout.observation_beat_maholla_selector_layout);
		initialise();
		
		Typeface mFont=Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
	    ViewGroup root=(ViewGroup) findViewById(R.id.LinearLayout1);
	    CommanFunction.setFont(root, mFont);
	    
		// Kept in a field because the settings click listener and onKeyDown read it later to hand
		// it back to SettingsClass.
		position=getIntent().getExtras().getString("Position");
		
		final Typeface font = Typeface.createFromAsset(getAssets(), "linea.ttf");
		btnSettings.setTypeface(font);
		
		currentDisplayTxt.setText("Your current Beat Mahallo is");
		SharedPreferences NoteBookSp=getSharedPreferences("NoteBookSp", Context.MODE_APPEND);
		
		// Both preference lookups default to the text None when the key has never been saved, and
		// that None then goes into the row id lookup unchanged.
		currentBeatMahollaTxt.setText(NoteBookSp.getString("Beat Maholla", "None"));
		
		selectionTxt.setText("Select Beat Maholla");
		String beatNameFromSp=NoteBookSp.getString("Beat", "None");
		Log.e("beatNameFromSp", "beatNameFromSp"+beatNameFromSp);
		
		ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(ObservationBeatMahollaSelectorClass.this);
		// The maholla query receives this row id rather than the beat name, so the stored name is
		// resolved first.
		String beatRow_Id=beatController.getbeatRowIdFromBeatName(beatNameFromSp);
		Log.e("beatRow_Id from database", "beatRow_Id from database");
		
		ObservationBeatMahollaController beatMahollaController=new ObservationBeatMahollaController(ObservationBeatMahollaSelectorClass.this);
		ArrayList<ObservationBeatMahollaDto> observationBeatMahollaList=beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beatRow_Id);
		
		// Only the names go to the adapter, in the order the controller returned them; an empty
		// result gives an empty list.
		ArrayList<String> dataList = new ArrayList<String>();
		
		for(ObservationBeatMahollaDto dto : observationBeatMahollaList)
		{
			dataList.add(dto.getBitMohallaName());
		}
		
		ObservationBeatMahollaSelectorAdapter ad= new ObservationBeatMahollaSelectorAdapter(dataList, ObservationBeatMahollaSelectorClass.this);
		
        selectorListView.setAdapter(ad);
	}

	private void initialise()
	{
		currentDisplayTxt=(TextView)findViewById(R.id.currentDisplayTxt);
		currentBeatMahollaTxt=(TextView)findViewById(R.id.currentBeatTxt);
		selectionTxt=(TextView)findViewById(R.id.selectionTxt);
		selectorListView=(ListView)findViewById(R.id.selectorListView);
		btnSettings=(Button)findViewById(R.id.btnSettings);
		// Starts SettingsClass with the same Position extra and then finishes, so this screen is
		// not left on the back stack.
		btnSettings.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(ObservationBeatMahollaSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * Back is handled like the settings button, reopening SettingsClass instead of simply
	 * finishing; other keys return false and stay unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				Intent intent=new Intent(ObservationBeatMahollaSelectorClass.this,SettingsClass.class);
				intent.putExtra("Position", position);
				startActivity(intent);
				finish();
				handled = true;
				break;
		}
		return handled;	
	}
	
}
