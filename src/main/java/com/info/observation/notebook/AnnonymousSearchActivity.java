/*
 * Builds a contact search form and opens a result list screen chosen by the selected category.
 * onCreate checks five local reference tables. If any is empty it starts a chain of AsyncTasks,
 * each saving its rows in onPostExecute before starting the next: police stations, then beats
 * fetched per stored station, then beat mahollas fetched per stored beat, then categories and sub
 * categories only when those are still empty. The end of the chain, or a full set of tables, leads
 * to fillSpinner and the crime type download. Selection listeners cascade station to beat to area,
 * and category to sub category.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.ObservationDto.ObservationBeatDto;
import com.info.ObservationDto.ObservationBeatMahollaDto;
import com.info.ObservationDto.ObservationCatagoryDto;
import com.info.ObservationDto.ObservationPoliceStationDto;
import com.info.ObservationDto.ObservationSubCatagory;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationBeatMahollaController;
import com.info.Observationdbservices.ObservationCatagoryServiceClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.Observationdbservices.ObservationSubCatagoriesControllerClass;
import com.info.observation.dto.Crime_Type_Dto;
import com.info.service.Crime_Type_Service;
import com.quaderex.commons.util.Loger;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AnnonymousSearchActivity extends Activity {

	
	Button btnSearch;
	/**
	 * Each spinner is filled from the local tables. The station, beat, area, crime type and sub
	 * category spinners start with an "All" entry that the search click turns into the id "0", or
	 * into an empty crime type.
	 */
	Spinner spnArea, spnSubCatagory, spnCatagory, spnPoliceStation,
			spnBeat, spnCrimeType;
	EditText edtPersonName;
	/**
	 * Scratch fields for the parsed XML reply, overwritten by every download task in turn.
	 */
	Document doc;
	NodeList nodes;
	TextView txtpageTitle;
	/**
	 * Only catagoryArray backs an adapter from fillSpinner; beatNameArray and beatAreaArray are
	 * rebuilt as one-element "All" arrays whenever the parent spinner is set to "All".
	 */
	String catagoryArray[],subCatagoryArray[], beatNameArray[],beatAreaArray[],policeStationArray[],crimeTypeArray[];
	
	/**
	 * Static, so one value is shared by all instances of this screen. It is copied from the
	 * launching intent's "Position" extra and forwarded unchanged as the "position" extra of every
	 * result screen.
	 */
	public static String position="";
	/**
	 * Filled by DownloadCrimeType from the web reply. Being a field of the activity, it keeps rows
	 * across task runs on the same instance.
	 */
	ArrayList<Crime_Type_Dto> downloadedCrimeTypeList = new ArrayList<Crime_Type_Dto>();
	/**
	 * Crime types read from the local store in fillSpinner, used only to build the first crime
	 * type adapter.
	 */
	ArrayList<Crime_Type_Dto> localCrimeTypeList = new ArrayList<Crime_Type_Dto>();
	
	/**
	 * Beats of the currently selected police station, in the same order as the beat spinner minus
	 * its leading "All". The beat listener reads ids from it by spinner position.
	 */
	ArrayList<ObservationBeatDto> beatlistFromDb=new ArrayList<ObservationBeatDto>();
	
	/**
	 * Both crime type layouts are shown only while the category spinner shows exactly "Criminal
	 * Contact", and are gone otherwise.
	 */
	LinearLayout llspncrime;
	LinearLayout lltxtcrime;
	
	/**
	 * One dialog reference shared by all download tasks; each onPreExecute that shows a dialog
	 * replaces it, so the later dismiss() in that task's onPostExecute closes the dialog it
	 * opened.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * The order matters: views must be looked up before checkData, because fillSpinner and the
	 * listeners use the spinner fields. The intent must carry extras, since getExtras() returns
	 * null when it has none.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the screen opens, even though the form has a name field.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Android requires window features to be requested before setContentView, so this line
		// cannot move below it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.annonymous_search_layout);
		initialiseContent();
		checkData();
		setButtonHandler();
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		// Applies the Roboto Light font to the whole view tree under the root layout.
		CommanFunction.setFont(root, mFont);
		
		//get the position of screen from where details get load in list view
		Loger.e("position from intent ", "position from intent " + getIntent().getExtras().getString("Position"));
		// Set after checkData has started, but any tasks it began run later, so the value is in
		// place before any search click can read it.
		position = getIntent().getExtras().getString("Position");
		setPageTitle();
	}

	/**
	 * Overrides the header text of the shared layout with a fixed title.
	 */
	public void setPageTitle() {

		txtpageTitle = (TextView) findViewById(R.id.headerTxt);
		txtpageTitle.setText("Search Contact");

	}

	/**
	 * Only caches view references; it adds no data or listeners, so it must run before any method
	 * that fills or watches these views.
	 */
	private void initialiseContent() {

		llspncrime = (LinearLayout) findViewById(R.id.llspncrime);
		lltxtcrime = (LinearLayout) findViewById(R.id.txtcrime);
		
		spnPoliceStation = (Spinner) findViewById(R.id.spnPoliceStation);
		spnBeat = (Spinner) findViewById(R.id.spnBeat);
		spnArea = (Spinner) findViewById(R.id.spnArea);
		spnCatagory = (Spinner) findViewById(R.id.spnCatagory);
		spnCrimeType = (Spinner) findViewById(R.id.spnCrimeType);
		spnSubCatagory = (Spinner) findViewById(R.id.spnSubCatagory);
		edtPersonName = (EditText) findViewById(R.id.edtPersonName);
		btnSearch = (Button) findViewById(R.id.btnSearch);

	}
		
	/**
	 * Starts a fresh crime type download. Its onPostExecute runs later on the main thread, after
	 * the caller's current work, including any fillSpinner that follows, has finished.
	 */
	public void setCrimeType(){
		DownloadCrimeType downloadCrimeType=new DownloadCrimeType();
		downloadCrimeType.execute("");
	}
	/**
	 * Decides between downloading and using stored data. For example, stored stations and beats
	 * with no mahollas are enough to start the full download chain, which refetches every table.
	 * Only when all five tables have rows are the spinners filled straight away.
	 */
	private void checkData() {
		
		ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(this);
		ArrayList<ObservationPoliceStationDto> policeStationList=policeStationController.ListAllObservationPoliceStation();
		
		ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(this);
		ArrayList<ObservationBeatDto> beatlistFromDb=beatController.ListAllObservationBeats();
		
		ObservationBeatMahollaController beatMahollaController=new ObservationBeatMahollaController(this);
		ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb=beatMahollaController.ListAllObservationBeatMaholla();
		
		
		ObservationCatagoryServiceClass controllerobject=new ObservationCatagoryServiceClass(this);
		ArrayList<ObservationCatagoryDto> list=controllerobject.ListAllObservationCatagory();
		
		ObservationSubCatagoriesControllerClass subCatagoryController=new ObservationSubCatagoriesControllerClass(this);
		ArrayList<ObservationSubCatagory> subList=subCatagoryController.ListAllObservationSubCatagory();
		
		// One empty table triggers the chain; the chain itself skips categories and sub categories
		// only when both already have rows.
		if (policeStationList.size()==0 || beatlistFromDb.size()==0 || beatMahollaListFromDb.size()==0 || list.size()==0 || subList.size()==0 )
		{
			DownloadObservationPoliceStation obj=new DownloadObservationPoliceStation();
			obj.execute("");
		}
		else
		{
			//call setcrimetype method to get all details of crime types
			setCrimeType();
			fillSpinner();
		}
		
	}
	/**
	 * Rebuilds the station, category and crime type adapters from the local store, then attaches
	 * the selection listeners. It is called either directly from checkData or at the end of the
	 * download chain, so it always reads tables that have just been checked or saved.
	 */
	public void fillSpinner() {
		
		ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(this);
		ArrayList<ObservationPoliceStationDto> policeStationList=policeStationController.ListAllObservationPoliceStation();
		
		ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(this);
		ArrayList<ObservationBeatDto> beatlistFromDb=beatController.ListAllObservationBeats();
		
		Loger.e("inside fill spinner method:", "inside fill spinner method:"+beatlistFromDb.size());
		
		//fill spinner of Police Station From Database
		policeStationArray=new String[policeStationList.size()+1];
		
		ArrayList<String> stationList=new ArrayList<String>();
		// A leading "All" shifts every station by one place; the station listener resolves the
		// chosen name back to an id rather than using the position.
		stationList.add("All");
		for(int i=0;i<policeStationList.size();i++){
			
			stationList.add(policeStationList.get(i).getPs_name());
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,R.layout.spinnertextview, stationList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnPoliceStation.setAdapter(adapter1);
		
		
		ObservationCatagoryServiceClass controllerobject=new ObservationCatagoryServiceClass(this);
		ArrayList<ObservationCatagoryDto> list=controllerobject.ListAllObservationCatagory();
		
		// No "All" entry is added here, so the first stored category is selected by default. That
		// selection fires the category listener, which then fills the sub category spinner.
		catagoryArray=new String[list.size()+0];
		for(int i=0;i<list.size();i++){
			catagoryArray[i]=list.get(i).getCategoryName();
		}
		
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,R.layout.spinnertextview, catagoryArray);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnCatagory.setAdapter(adapter4);

		//fill spinner of Crime Type from Local Database
		ArrayList<String> crimeTypeArrayList=new ArrayList<String>();
		// Fills the crime type spinner from stored rows first. A later successful download
		// replaces this adapter, while an empty download leaves it in place.
		Crime_Type_Service service_Object = new Crime_Type_Service(this);
		localCrimeTypeList = service_Object.getAllCrimeTypes();
		crimeTypeArrayList.add("All");
		for(int i=0;i<localCrimeTypeList.size();i++){
			crimeTypeArrayList.add(localCrimeTypeList.get(i).getCrimeType());
		}
		
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,R.layout.spinnertextview, crimeTypeArrayList);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnCrimeType.setAdapter(adapter3);
		// Listeners are attached only after the adapters exist, so each listener can read
		// getSelectedItem() from a filled spinner.
		setSpinnerSelection();
	}
	/**
	 * Wires the cascading filters. A station choice reloads the beat spinner, a beat choice
	 * reloads the area spinner, and a category choice toggles the crime type views and reloads the
	 * sub category spinner. Each reload sets a new adapter whose selection starts at "All".
	 */
	public void setSpinnerSelection() {
		
		spnPoliceStation
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
				
						// Any real station is turned into its id by name, and only that station's
						// beats are listed.
						if(!spnPoliceStation.getSelectedItem().toString().equalsIgnoreCase("All")){
							ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(AnnonymousSearchActivity.this);
							String ps_ID=policeStationController.getPoliceStationIdFromPoliceStaionName(spnPoliceStation.getSelectedItem().toString());
							ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(AnnonymousSearchActivity.this);
							// Replaces the beatlistFromDb field, not a local variable, because the
							// beat listener indexes into this exact list.
							beatlistFromDb=beatController.ListAllObservationBeatsOfPoliceStaions(ps_ID);							
							
							ArrayList<String> beatArrayList=new ArrayList<String>();
							beatArrayList.add("All");
							for(int i=0;i<beatlistFromDb.size();i++){
								beatArrayList.add(beatlistFromDb.get(i).getBitName());
							}
							
							ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, beatArrayList);
							adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spnBeat.setAdapter(adapter1);
							
						} else {
							
							// With "All" stations no beat list is loaded, so the beat spinner
							// holds only "All". That also forces the area spinner back to "All"
							// through the beat listener.
							beatNameArray = new String[1];
							beatNameArray[0]="All";
							ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, beatNameArray);
							adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spnBeat.setAdapter(adapter1);
						}
						
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		spnBeat
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						
						Loger.e("inside beat selected listener", "inside beat selected listener");
						// Only a real beat loads its areas; "All" collapses the area spinner to a
						// single "All".
						if(!spnBeat.getSelectedItem().toString().equalsIgnoreCase("All")){
							
							// The spinner position maps onto beatlistFromDb. For example, with
							// entries "All", "A" and "B", picking "B" at position 2 reads index 1.
							// This holds only while beatlistFromDb is the list the station
							// listener last loaded.
							ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(AnnonymousSearchActivity.this);
							// list position is shifted by one because of the leading "All" entry
							String beat_ID = beatlistFromDb.get(position-1).getBitRowId();
							ObservationBeatMahollaController beatMahollaController=new ObservationBeatMahollaController(AnnonymousSearchActivity.this);
							// Areas are looked up by the beat's row id taken from the list, not by
							// the displayed beat name.
							ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb=beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beat_ID);
							
							Loger.e("beat maholla size of beat name "+spnBeat.getSelectedItem().toString(), "beat maholla size of beat name "+spnBeat.getSelectedItem().toString()+"--" + beatMahollaListFromDb.size());
							
							ArrayList<String> beatAreaList=new ArrayList<String>();
							beatAreaList.add("All");
							
								for(int i=0;i<beatMahollaListFromDb.size();i++){
									beatAreaList.add(beatMahollaListFromDb.get(i).getBitMohallaName());
								}
													
							ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, beatAreaList);
							adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							spnArea.setAdapter(adapter1);
						} else {
							
							// The one-element array gives the area spinner a single "All" entry,
							// which the search click maps to the id "0".
							beatAreaArray=new String[1];
							beatAreaArray[0]="All";
							
							ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, beatAreaArray);
							adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							
							spnArea.setAdapter(adapter1);
							
						}
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		
		spnCatagory
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Loger.e("inside beat selected listener", "inside beat selected listener");
				// Exact, case-sensitive match. The search click tests the same name ignoring case.
				if(spnCatagory.getSelectedItem().toString().equals("Criminal Contact"))
				{
					llspncrime.setVisibility(View.VISIBLE);
					lltxtcrime.setVisibility(View.VISIBLE);
				}
				else
				{
					llspncrime.setVisibility(View.GONE);
					lltxtcrime.setVisibility(View.GONE);
				}
				
				ObservationCatagoryServiceClass controllerobject=new ObservationCatagoryServiceClass(AnnonymousSearchActivity.this);
				// The category id is looked up by the displayed name and used to filter the sub
				// categories below.
				String cat_Id=controllerobject.getCatagoryIdFromCatagoryName(spnCatagory.getSelectedItem().toString());
				
				
				ObservationSubCatagoriesControllerClass subCatagoryController=new ObservationSubCatagoriesControllerClass(AnnonymousSearchActivity.this);
				// Loads every stored sub category and filters it in memory by category id. For
				// example, with cat_Id "3", only rows whose category id equals "3", ignoring case,
				// are kept.
				ArrayList<ObservationSubCatagory> subList=subCatagoryController.ListAllObservationSubCatagory();
				
				ArrayList<ObservationSubCatagory> filteredSubList=new ArrayList<ObservationSubCatagory>();
				
				for(ObservationSubCatagory Dto:subList){
					if(Dto.getObjervationCategoryId().equalsIgnoreCase(cat_Id))
					   {
						filteredSubList.add(Dto);
					   }
				}
				
				ArrayList<String> subCatagoryArraylist=new ArrayList<String>();
				
				subCatagoryArraylist.add("All");
				subCatagoryArray = new String[filteredSubList.size()+1];
				subCatagoryArray[0]="All";
				
				for(int i=0;i<filteredSubList.size();i++){
					subCatagoryArraylist.add(filteredSubList.get(i).getSubCategoryName());
				}
				// The adapter is built from subCatagoryArraylist, which is "All" followed by the
				// filtered names.
				ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, subCatagoryArraylist);
				adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				spnSubCatagory.setAdapter(adapter5);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Attaches the single click handler that reads all spinners and starts the result screen.
	 */
	public void setButtonHandler() {

		btnSearch.setOnClickListener(new AnnonymousSearchClickListerner());
	}

	/**
	 * Turns the spinner choices into ids and starts one of four list screens picked by category
	 * name. Every branch sends the same id, name, category and position extras; the criminal
	 * branch also adds a crime type.
	 */
	private class AnnonymousSearchClickListerner implements OnClickListener {

		@Override
		public void onClick(View v) {

			// Every id starts empty and is then set either to "0" for an "All" choice or to the id
			// found by name.
			String subCatagoryId="",catagoryId="",ps_Id="",beatId="",beatMahollaId="";
			
			// The category spinner is empty until the reference download has filled it.
			if (spnCatagory.getSelectedItem() == null) {
				return;
			}
			String catagory=spnCatagory.getSelectedItem().toString();
			ObservationCatagoryServiceClass controllerobj=new ObservationCatagoryServiceClass(AnnonymousSearchActivity.this);
			catagoryId=controllerobj.getCatagoryIdFromCatagoryName(catagory);
			
			// Assumes the sub category spinner has an item, which the category listener guarantees
			// once a category is selected.
			String subCatagory=spnSubCatagory.getSelectedItem().toString();
			
			if(subCatagory.equalsIgnoreCase("All")){
				
				subCatagoryId="0";
				
			}else{
			ObservationSubCatagoriesControllerClass subControllerObj=new ObservationSubCatagoriesControllerClass(AnnonymousSearchActivity.this);
			subCatagoryId=subControllerObj.getObservationSubcatagoryId(subCatagory);
			}
			
			
			String policeStation=spnPoliceStation.getSelectedItem().toString();
			
			// "All" stations become the id "0"; any other name is turned into its stored id.
			if(policeStation.equalsIgnoreCase("All")){
				
				ps_Id="0";

			}else{
				
			ObservationPoliceStationControllerClass pc=new  ObservationPoliceStationControllerClass(AnnonymousSearchActivity.this);
			ps_Id=pc.getPoliceStationIdFromPoliceStaionName(policeStation);
			
			}
			
			
			String beat=spnBeat.getSelectedItem().toString();
			
			// Here the beat id is found by name, unlike the beat listener, which looks it up by
			// position.
			if(beat.equalsIgnoreCase("All")){
				
				beatId="0";
				
				} else {
			
			ObservationBeatControllerClass beatControllerObj=new  ObservationBeatControllerClass(AnnonymousSearchActivity.this);
			beatId= beatControllerObj.getbeatRowIdFromBeatName(beat);
			}
			
			
			String beatMaholla=spnArea.getSelectedItem().toString();
			
			// "All" areas become "0"; any other name is turned into its maholla id by name.
			if(beatMaholla.equalsIgnoreCase("All")){
				
				beatMahollaId="0";
			}
			else{
			
			ObservationBeatMahollaController beatMahollaController=new ObservationBeatMahollaController(AnnonymousSearchActivity.this);
			beatMahollaId=beatMahollaController.getBitMohallaIdFromBeatMahollaName(beatMaholla);
			
			}
			
			
			// Passed as typed; an empty field gives an empty name extra.
			String name=edtPersonName.getText().toString();
			
			Intent in = null;
			
			// Names are compared ignoring case, so stored category names must match one of these
			// four strings apart from case.
			if(catagory.equalsIgnoreCase("Important Person Contact")){
				
				in=new Intent(AnnonymousSearchActivity.this,ImprtantPersonListActivityAnnonymous.class);
				in.putExtra("subCatagoryId", subCatagoryId);
				in.putExtra("catagoryId", catagoryId);
				in.putExtra("ps_id", ps_Id);
				in.putExtra("beatId", beatId);
				in.putExtra("beatMahollaId", beatMahollaId);
				in.putExtra("name", name);
				in.putExtra("catagoryName", catagory);
				Loger.e("Positon which i am passing from annonymous to important annonymous:", "Positon which i am passing from annonymous to important annonymous:"+position);
				in.putExtra("position", position);

			}else if(catagory.equalsIgnoreCase("Criminal Contact")){
				// The criminal branch is the only one that reads the crime type spinner.
				in=new Intent(AnnonymousSearchActivity.this,CriminalRecordListActivityAnnonymous.class);
				in.putExtra("subCatagoryId", subCatagoryId);
				in.putExtra("catagoryId", catagoryId);
				in.putExtra("ps_id", ps_Id);
				in.putExtra("beatId", beatId);
				in.putExtra("beatMahollaId", beatMahollaId);
				in.putExtra("name", name);
				String type = "";
				try {
				type = spnCrimeType.getSelectedItem().toString();
					// "All" is sent as an empty crime type, not as "0" like the other filters.
					if(type.equals("All")) {
						type = "";
					}
				} catch(Exception ex) {
					// Any failure reading the crime type spinner also falls back to an empty crime
					// type.
					type = "";
				}
				in.putExtra("crimeType", type);
				in.putExtra("catagoryName", catagory);
				in.putExtra("position", position);
				
		} else if(catagory.equalsIgnoreCase("Building and Places Contact")) {
             
				// Same extras as the important person branch, sent to the buildings and places
				// list.
				in=new Intent(AnnonymousSearchActivity.this,ImprtantPlacesAndBuildingListActivityAnonymous.class);
				in.putExtra("subCatagoryId", subCatagoryId);
				in.putExtra("catagoryId", catagoryId);
				in.putExtra("ps_id", ps_Id);
				in.putExtra("beatId", beatId);
				in.putExtra("beatMahollaId", beatMahollaId);
				in.putExtra("name", name);
				in.putExtra("catagoryName", catagory);
				in.putExtra("position", position);
				
			} else if(catagory.equalsIgnoreCase("Commision Agent and Other Contact")) {
          
				// Same extras again, sent to the commission agents list.
				in=new Intent(AnnonymousSearchActivity.this,CommissionAgentsAndOthersListActivityAnnonymous.class);
				in.putExtra("subCatagoryId", subCatagoryId);
				in.putExtra("catagoryId", catagoryId);
				in.putExtra("ps_id", ps_Id);
				in.putExtra("beatId", beatId);
				in.putExtra("beatMahollaId", beatMahollaId);
				in.putExtra("name", name);
				in.putExtra("catagoryName", catagory);
				in.putExtra("position", position);
			}
		  
			// in stays null when the category name matches none of the four branches above;
			// nothing is opened then.
			if (in != null) {
				startActivity(in);
			}
}
}
	
	/**
	 * Back closes this screen and reports the key as handled; every other key returns false
	 * without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AnnonymousSearchActivity.this.finish();
			return true;
		}
		return false;
	}
	/**
	 * Click handler for the header images. Back finishes this screen, while search opens a new
	 * instance of it with the "Position" extra "4", so the new instance's position differs from
	 * this one's.
	 */
	public void backClick(View v) {

		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		case R.id.imgsearch:
			Intent intent = new Intent(this, AnnonymousSearchActivity.class);
			intent.putExtra("Position", String.valueOf(4));
			startActivity(intent);
			break;
		}

	}
	/**
	 * This class Contains method to get the latest Crime Type from WebService
	 */

	public class DownloadCrimeType extends AsyncTask<String, String, String> {

		

		/**
		 * Shows a blocking dialog only when no crime types are stored yet; with stored rows the
		 * download runs without a dialog.
		 */
		@Override
		protected void onPreExecute() {

			Crime_Type_Service service_Object = new Crime_Type_Service(AnnonymousSearchActivity.this);
			ArrayList<Crime_Type_Dto> tempCrimeTypeListFromLocalDb = service_Object
					.getAllCrimeTypes();
			if (tempCrimeTypeListFromLocalDb.size() > 0) {

			} else {

				progressDialog = new ProgressDialog(AnnonymousSearchActivity.this);
				progressDialog.show();
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please Wait...");
			}

			super.onPreExecute();
		}

		/**
		 * Posts the crime type request with the device id and parses each Table1 row into
		 * downloadedCrimeTypeList. Any exception is only printed; rows parsed before it stay in
		 * the list.
		 */
		@Override
		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");

			// postParameters is a shared static list that every task replaces before posting, so
			// it always holds only the current request's pairs.
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetCrimeType"));
			TelephonyManager tm = (TelephonyManager) getSystemService(AnnonymousSearchActivity.this.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Log.e("imei No. is", "imei No. is " + imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imei));
			// Stays null if the post throws, so onPostExecute may receive null.
			String response = null;

			try {
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Log.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					Crime_Type_Dto dto = new Crime_Type_Dto();
					Element e = (Element) nodes.item(i);
					dto.setCrimeTypeID(XMLfunctions.getValue(e, "CrimeTypeID"));
					dto.setCrimeType(XMLfunctions.getValue(e, "CrimeType"));
					dto.setCrimeTypeAbb(XMLfunctions.getValue(e, "CrimeTypeAbb"));
					downloadedCrimeTypeList.add(dto);
				}
				
				// log each downloaded entry
				for (Crime_Type_Dto dto : downloadedCrimeTypeList) {
					Log.e("Crime Type List Contains crime type as ", dto.getCrimeType());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		/**
		 * Replaces the stored crime types with the downloaded ones and refreshes the spinner. It
		 * runs on the main thread, so saving here does not race with fillSpinner.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// Stored crime types are deleted only when something was downloaded, so an empty or
			// failed download keeps the old rows. The spinner below is likewise rebuilt only
			// when something was downloaded.
			if (downloadedCrimeTypeList.size() > 0) {
				Crime_Type_Service service_Object = new Crime_Type_Service(AnnonymousSearchActivity.this);
				service_Object.deleteAllCrimeTypes();
			}
			// With an empty download this loop saves nothing, leaving the stored rows untouched.
			Crime_Type_Service service_Object = new Crime_Type_Service(AnnonymousSearchActivity.this);
			for (Crime_Type_Dto dto : downloadedCrimeTypeList) {
				service_Object.Save(dto);
			}
			// Built every time but set on the spinner only below, when the download returned rows.
			ArrayList<String> crimeTypeArrayList=new ArrayList<String>();
			crimeTypeArrayList.add("All");
			for(int i=0;i<downloadedCrimeTypeList.size();i++){
				crimeTypeArrayList.add(downloadedCrimeTypeList.get(i).getCrimeType());
			}
			
			ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(AnnonymousSearchActivity.this,R.layout.spinnertextview, crimeTypeArrayList);
			adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			if (downloadedCrimeTypeList.size() > 0) {
				spnCrimeType.setAdapter(adapter3);
			}
			
			// Null and isShowing checks are needed because onPreExecute skips the dialog when
			// crime types are already stored.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
		}
	}
	
	/**
	 * First link of the download chain. It fetches all police stations in one request, replaces
	 * the stored ones, and then starts DownloadObservationBeat.
	 */
	public class DownloadObservationPoliceStation extends AsyncTask<String, String, String> {
		/**
		 * Per-task list, so each run starts empty.
		 */
		ArrayList<ObservationPoliceStationDto> downloadedObservationPoliceStation = new ArrayList<ObservationPoliceStationDto>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(AnnonymousSearchActivity.this, "Downloading Police Stations", "Please Wait", true, false);;
		}
	
		/**
		 * Posts "GetObservationPoliceStation" with the device id and reads each Table1 row's
		 * station fields. Exceptions are logged and the method returns whatever response was
		 * reached.
		 */
		@Override
		protected String doInBackground(String... params) {
			Loger.e("Status :", "inside doInBackground method");

			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationPoliceStation"));
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Loger.e("imei No. is", "imei No. is " + imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
			// Starts as "" rather than null, so a failed post returns an empty string.
			String response = "";

			try {
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Loger.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationPoliceStationDto dto = new ObservationPoliceStationDto();
					Element e = (Element) nodes.item(i);
					dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					dto.setPs_name(XMLfunctions.getValue(e, "ps_name"));
					dto.setPS_InchargeName(XMLfunctions.getValue(e, "PS_InchargeName"));
					dto.setPS_Incharge_Contact(XMLfunctions.getValue(e, "PS_Incharge_Contact"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					downloadedObservationPoliceStation.add(dto);
				}
				Loger.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationPoliceStation.size());
				// log each downloaded entry
				for (ObservationPoliceStationDto dto : downloadedObservationPoliceStation) {
					Loger.e("Police Station List Contains Station Name as ", dto.getPs_name());
				}
			} catch (Exception e) {
				Loger.e("Exception in DownloadObservationPoliceStation", "Exception in DownloadObservationPoliceStation"+e.toString());
			}
			return response;
		}

		/**
		 * Runs on the main thread. The next task is started only after this one's rows are saved,
		 * because DownloadObservationBeat reads the station ids from the local store.
		 */
		@Override
		protected void onPostExecute(String result) {
			// deleting previous saved records and save the downloaded records
			ObservationPoliceStationControllerClass observationPsStaionController =new ObservationPoliceStationControllerClass(AnnonymousSearchActivity.this);
			// Old stations are deleted only when the download returned rows; an empty or failed
			// download keeps them.
			if (downloadedObservationPoliceStation.size() > 0) {
				observationPsStaionController.deleteAllObservationPoliceStations();
			}
				for (ObservationPoliceStationDto dto : downloadedObservationPoliceStation) {
				observationPsStaionController.SaveObservationPoliceStation(dto);
			}
				progressDialog.dismiss();
				// Starts the beat download, which depends on the station rows just saved.
				DownloadObservationBeat obj=new DownloadObservationBeat();
				obj.execute("");
				super.onPostExecute(result);
		}

	}
	
	

	/**
	 * Second link of the chain. It asks the server for the beats of each stored station, one
	 * request per station, replaces the stored beats, and then starts the maholla download.
	 */
	public class DownloadObservationBeat extends AsyncTask<String, String, String> {
		ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The previous task dismissed its own dialog before starting this one, so only one
			// dialog is shown at a time.
			progressDialog = ProgressDialog.show(AnnonymousSearchActivity.this, "Downloading Beats....", "Please Wait", true, false);;
		}
	
		@Override
		protected String doInBackground(String... params) {
			Loger.e("Status :", "inside doInBackground method");
		
			// Reads station ids from the local store, so it sees the stations the previous task
			// saved, or the old ones if that download was empty.
			ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(AnnonymousSearchActivity.this);
			ArrayList<ObservationPoliceStationDto> policeStationList=policeStationController.ListAllObservationPoliceStation();
		
			ArrayList<String> policeStationIDList=new ArrayList<String>();
		
			for (ObservationPoliceStationDto dto : policeStationList) {
				policeStationIDList.add(dto.getPs_id());
			}
		
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Loger.e("imei No. is", "imei No. is " + imei);
		    // Holds only the last station's reply; the rows of all stations build up in
		    // downloadedObservationBeats.
		    String response = "";
		    // One POST per station. For example, three stored stations give three requests, and
		    // their rows are appended in station order.
		    for(String s:policeStationIDList){
		    	CommanFunction.postParameters = new ArrayList<NameValuePair>();
				CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationBeat"));
				CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",s));
				CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
				
				try {
				// A failure for one station is logged inside the loop and does not stop the
				// requests for the remaining stations.
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Loger.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
				ObservationBeatDto dto = new ObservationBeatDto();
					Element e = (Element) nodes.item(i);
					dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					dto.setBitNo(XMLfunctions.getValue(e, "BitNo"));
					dto.setBitName(XMLfunctions.getValue(e, "BitName"));
					dto.setBitIncharge(XMLfunctions.getValue(e, "BitIncharge"));
					dto.setBitInchargeMobNo(XMLfunctions.getValue(e, "BitInchargeMobNo"));
					
					dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					downloadedObservationBeats.add(dto);
				}
				
				
				
				Loger.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationBeats.size());
				// log each downloaded entry
				for (ObservationBeatDto dto : downloadedObservationBeats) {
					Loger.e("Police Station List Contains Station Name as ", dto.getBitName());
				}
				
				} catch (Exception e) {
					// Only the failing station's rows are lost; earlier rows stay in the list.
					Loger.e("Exception in DownloadObservationPoliceStation", "Exception in DownloadObservationPoliceStation"+e.toString());
				}
		
		    }
		    
			return response;
		}
		/**
		 * Saves the beats and starts the maholla task, which reads beat row ids back from the
		 * local store.
		 */
		@Override
		protected void onPostExecute(String result) {
			// deleting previous saved records and save the downloaded records
			ObservationBeatControllerClass observationBeatController =new ObservationBeatControllerClass(AnnonymousSearchActivity.this);
			// As with the stations, the old beats are deleted only when the download returned rows.
			if (downloadedObservationBeats.size() > 0) {
				observationBeatController.deleteAllObservationBeats();
			}
				for (ObservationBeatDto dto : downloadedObservationBeats) {
				observationBeatController.SaveObservationBeat(dto);
			}
				// Closes this task's dialog before the next task opens its own.
				progressDialog.dismiss();
				DownloadObservationBeatMaholla obj=new DownloadObservationBeatMaholla();
				obj.execute("");
				super.onPostExecute(result);
		}

	}
	
	
	
	
	
	
	/**
	 * Third link of the chain. It fetches mahollas for each stored beat, one request per beat,
	 * saves them, and then either ends the chain or falls through to the category download.
	 */
	public class DownloadObservationBeatMaholla extends AsyncTask<String, String, String> {
		/**
		 * Per-task list of rows gathered across all beat requests.
		 */
		ArrayList<ObservationBeatMahollaDto> downloadedObservationBeatMaholla = new ArrayList<ObservationBeatMahollaDto>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AnnonymousSearchActivity.this, "Downloading Beat Mahollas", "Please Wait", true, false);;
		}

		@Override
		protected String doInBackground(String... params) {
			Loger.e("Status :", "inside doInBackground method");
			String response = "";
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Loger.e("imei No. is", "imei No. is "+imei);
			// Uses the beats saved by the previous task and sends each beat's BitRowId as the
			// request key.
			ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(AnnonymousSearchActivity.this);
			ArrayList<ObservationBeatDto> beatlistFromDb=beatController.ListAllObservationBeats();
		
			ArrayList<String> beatRowIdList=new ArrayList<String>();
			for(ObservationBeatDto d :beatlistFromDb){
				beatRowIdList.add(d.getBitRowId());
			}
		
			// One POST per beat. A failing beat is logged and skipped, so the other beats'
			// mahollas are still collected.
			for(String s:beatRowIdList){
		
						CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationBeatMohalla"));
			CommanFunction.postParameters.add(new BasicNameValuePair("BitRowId",s));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
			
			try {
				
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Loger.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationBeatMahollaDto dto = new ObservationBeatMahollaDto();
					Element e = (Element) nodes.item(i);
					
					
					dto.setBitMohallaId(XMLfunctions.getValue(e, "BitMohallaId"));
					dto.setBitMohallaName(XMLfunctions.getValue(e, "BitMohallaName"));
					dto.setMohallInchargeName(XMLfunctions.getValue(e, "MohallInchargeName"));
					dto.setMohallaInchageMob(XMLfunctions.getValue(e, "MohallaInchageMob"));
					dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					downloadedObservationBeatMaholla.add(dto);
				}
				
				Loger.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationBeatMaholla.size());
				// log each downloaded entry
				for (ObservationBeatMahollaDto dto : downloadedObservationBeatMaholla) {
					Loger.e("Police Station List Contains Station Name as ", dto.getBitMohallaName());
				}
			} catch (Exception e) {
				Loger.e("Exception in DownloadObservationBeatMaholla", "Exception in DownloadObservationBeatMaholla"+e.toString());
			}
			
			}
		
			
			// Only the last beat's reply is returned; onPostExecute ignores it and uses the
			// gathered list.
			return response;
			}
		/**
		 * Replaces the stored mahollas, then checks the category tables. If both have rows it
		 * dismisses the dialog and fills the form; otherwise it starts the category download.
		 */
		@Override
		protected void onPostExecute(String result) {
			// deleting previous saved records and save the downloaded records
			ObservationBeatMahollaController observationBeatMahollaController =new ObservationBeatMahollaController(AnnonymousSearchActivity.this);
			// Old mahollas are deleted only when rows came back.
			if (downloadedObservationBeatMaholla.size() > 0) {
				observationBeatMahollaController.deleteAllObservationBeatMahollas();
			}
				for (ObservationBeatMahollaDto dto : downloadedObservationBeatMaholla) {
				observationBeatMahollaController.SaveObservationBeatMaholla(dto);
			}
				
				ObservationCatagoryServiceClass controllerobject=new ObservationCatagoryServiceClass(AnnonymousSearchActivity.this);
				ArrayList<ObservationCatagoryDto> list=controllerobject.ListAllObservationCatagory();
				
				ObservationSubCatagoriesControllerClass subCatagoryController=new ObservationSubCatagoriesControllerClass(AnnonymousSearchActivity.this);
				ArrayList<ObservationSubCatagory> subList=subCatagoryController.ListAllObservationSubCatagory();
				
				// Both tables must have rows; if either is empty, categories and then sub
				// categories are downloaded again.
				if (list.size()!=0 && subList.size()!=0 )
				{
					progressDialog.dismiss();
					///set crimeType
					setCrimeType();
					fillSpinner();
				}
				else
				{
					progressDialog.dismiss();
					// Continues the chain; sub categories follow from the category task's
					// onPostExecute.
					DownloadObservationCatagories obj=new DownloadObservationCatagories();
					obj.execute("");
				}
				super.onPostExecute(result);
				}
		}
	
	/**
	 * Fourth link of the chain. It fetches all categories in one request, replaces the stored
	 * ones, and then always starts the sub category download.
	 */
	public class DownloadObservationCatagories extends AsyncTask<String, String, String> {
		ArrayList<ObservationCatagoryDto> downloadedObservationCatagoryList = new ArrayList<ObservationCatagoryDto>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each chain task replaces the shared dialog field with its own dialog.
			progressDialog = ProgressDialog.show(AnnonymousSearchActivity.this, "Downloading Observation Catagories", "Please Wait", true, false);;
		}

		/**
		 * Same request pattern as the station download, with the key "GetObservationCategory".
		 * Each Table1 row gives one category id, name and city id.
		 */
		@Override
		protected String doInBackground(String... params) {
			Loger.e("Status :", "inside doInBackground method DownloadObservationCatagories");
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationCategory"));
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Loger.e("imei No. is", "imei No. is "+imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imei));
			String response = "";

			try {
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Loger.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationCatagoryDto dto = new ObservationCatagoryDto();
					Element e = (Element) nodes.item(i);
					dto.setObjervationCategoryId(XMLfunctions.getValue(e, "ObjervationCategoryId"));
					dto.setCategoryName(XMLfunctions.getValue(e, "CategoryName"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					downloadedObservationCatagoryList.add(dto);
				}
				Loger.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationCatagoryList.size());
				// log each downloaded entry
				for (ObservationCatagoryDto dto : downloadedObservationCatagoryList) {
					Loger.e("Police Station List Contains Station Name as ", dto.getCategoryName());
				}
			} catch (Exception e) {
				Loger.e("Exception in DownloadObservationCatagories", "Exception in DownloadObservationCatagories"+e.toString());
			}
			return response;
		}

		/**
		 * Runs on the main thread. The sub category task is started after saving, so the category
		 * ids the category listener needs are in place when fillSpinner finally runs.
		 */
		@Override
		protected void onPostExecute(String result) {
			// deleting previous saved records and save the downloaded records
			ObservationCatagoryServiceClass catagoryController =new ObservationCatagoryServiceClass(AnnonymousSearchActivity.this);
			// Old categories are deleted only when the download returned rows.
			if (downloadedObservationCatagoryList.size() > 0) {
				catagoryController.deleteAllObservationCatagories();
			}
				for (ObservationCatagoryDto dto : downloadedObservationCatagoryList) {
				catagoryController.SaveObservationCatagory(dto);
			}
				Loger.e("kill catagory prog", "kill catagory prog");
				progressDialog.dismiss();
				// download the sub categories next
				DownloadObservationSubCatagories subCatagoryDownloader=new DownloadObservationSubCatagories();
				// Started unconditionally, even when no categories were downloaded.
				subCatagoryDownloader.execute("");
				super.onPostExecute(result);
		}
	}
	
	/**
	 * Last link of the chain. It fetches all sub categories, replaces the stored ones, fills the
	 * form and starts the crime type download.
	 */
	public class DownloadObservationSubCatagories extends AsyncTask<String, String, String> {
		ArrayList<ObservationSubCatagory> downloadedObservationSubCatagoryList = new ArrayList<ObservationSubCatagory>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AnnonymousSearchActivity.this, "Downloading Sub Catagories", "Please Wait", true, false);;
		}

		/**
		 * Posts "GetObservationSubCategory" with the device id; each row keeps its parent category
		 * id, which the category listener filters on.
		 */
		@Override
		protected String doInBackground(String... params) {
			Loger.e("Status :", "inside doInBackground method");
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationSubCategory"));
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();

			Loger.e("imei No. is", "imei No. is "+imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
			String response = "";

			try {
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
				String requestForPoliceStation = response.toString();
				Loger.e("XML Data", requestForPoliceStation);
				// parse each Table1 row of the response
				doc = XMLfunctions.XMLfromString(requestForPoliceStation);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationSubCatagory dto = new ObservationSubCatagory();
					Element e = (Element) nodes.item(i);
					dto.setObjervationSubCategoryId(XMLfunctions.getValue(e, "ObjervationSubCategoryId"));
					dto.setSubCategoryName(XMLfunctions.getValue(e, "SubCategoryName"));
					dto.setObjervationCategoryId(XMLfunctions.getValue(e, "ObjervationCategoryId"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					downloadedObservationSubCatagoryList.add(dto);
				}
				Loger.e("downloadedObservationSubCatagoryList size after reading response", "downloadedObservationSubCatagoryList size after reading response"+downloadedObservationSubCatagoryList.size());
				// log each downloaded entry
				for (ObservationSubCatagory catagory:downloadedObservationSubCatagoryList) {
					Loger.e(" downloadedObservationSubCatagory List Contains Station Name as ", catagory.getSubCategoryName());
				}
			} catch (Exception e) {
				Loger.e("Exception in DownloadObservationSubCatagories", "Exception in DownloadObservationSubCatagories"+e.toString());
			}
			return response;
		}
		/**
		 * Saves sub categories before fillSpinner, because filling the category spinner fires the
		 * category listener, which reads the stored sub categories.
		 */
		@Override
		protected void onPostExecute(String result) {
			// deleting previous saved records and save the downloaded records
			ObservationSubCatagoriesControllerClass catagoryController =new ObservationSubCatagoriesControllerClass(AnnonymousSearchActivity.this);
			// Old sub categories are deleted only when the download returned rows.
			if (downloadedObservationSubCatagoryList.size() > 0) {
				catagoryController.deleteAllObservationSubCatagories();
			}
			
			Loger.e("after downloading sub catagory list size", "after downloading sub catagory list size"+downloadedObservationSubCatagoryList.size());
				for (ObservationSubCatagory dto : downloadedObservationSubCatagoryList) {
				catagoryController.SaveObservationSubCatagory(dto);
			}
				
				// Filling the spinners here also attaches the selection listeners, ending the
				// download chain.
				fillSpinner();
				// Dismissed after fillSpinner has run on the main thread; the crime type task may
				// open its own dialog next.
				progressDialog.dismiss();
				// Started after the spinners are filled, so a successful crime type download
				// replaces the locally built crime type adapter.
				setCrimeType();
				
				super.onPostExecute(result);
		}

	}
}
