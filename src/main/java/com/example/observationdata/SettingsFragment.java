/*
 * Lets the user choose a police station, beat, area, category and sub-category from five spinners
 * filled from local database controllers, and stores the choice in the "SettingsSp" preferences.
 * On creation it checks all five tables and starts a download task if any is empty; otherwise
 * fillSpinner loads station and category names and restores earlier choices. Selection listeners
 * chain the lists: a station loads its beats, a beat loads its areas, and a category loads its
 * sub-categories, each rebuilt from the database and matched against the saved value. The
 * spinners, name arrays and the beat and area lists are static, so fillSpinner needs only a
 * Context, but it depends on initialiseComponents having bound the spinners first. Save writes the
 * choice and opens DataEntryActivity, and the change-view button opens a quick-action menu that
 * swaps fragments or reloads data.
 */
package com.example.observationdata;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.info.observation.data.model.ObservationBeatDto;
import com.info.observation.data.model.ObservationBeatMahollaDto;
import com.info.observation.data.model.ObservationCatagoryDto;
import com.info.observation.data.model.ObservationPoliceStationDto;
import com.info.observation.data.model.ObservationSubCatagory;
import com.info.observation.downloading.DownloadObservationPoliceStation;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.ObservationBeatControllerClass;
import com.quarara.data.dbservices.ObservationBeatMahollaController;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;
import com.quarara.data.dbservices.ObservationPoliceStationControllerClass;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.util.ArrayList;

public class SettingsFragment extends Fragment{
	/**
	 * Beats of the currently selected station, replaced on every station selection. The beat
	 * listener reads it by spinner position, so it must stay in the same order as beatArray, which
	 * is built from it.
	 */
	public static  ArrayList<ObservationBeatDto>   observationBeatList = new ArrayList<ObservationBeatDto>();
	/**
	 * Areas of the currently selected beat, replaced on every beat selection and read in the same
	 * order as beatAreaArray.
	 */
	public static ArrayList<ObservationBeatMahollaDto> observationBeatMahollaList = new ArrayList<ObservationBeatMahollaDto>();
	
	/**
	 * Targets of the quick-action "Add Details" item. The one shown depends on the saved category.
	 */
	Fragment buildingFragment,importantPersonFragment,criminalContactsFragment,commissionFragment;
	Button btnchangeview;	
	Button btnSave;
	Button btnReset;
	/**
	 * Static so the static fillSpinner and its listeners can reach it. Each new view overwrites
	 * it, so it always refers to the spinner of the most recently created view.
	 */
	static Spinner edtPolice;
	static Spinner edtBeat;
	/**
	 * Action ids given to the quick-action items and compared in onItemClick to decide which
	 * screen to show.
	 */
	private static final int ID_UP     = 1;
    private static final int ID_DOWN   = 2;
    private static final int ID_Right =3;
    private static final int ID_Refresh = 4;
    QuickAction quickAction;
    static Spinner edtArea;
    static Spinner edtSubCatagory;
    static Spinner edtCatagory;
	/**
	 * Display names behind the sub-category spinner, rebuilt on each category selection.
	 */
	static String []subCatagoryArray;
	static String []catagoryArray;

	/**
	 * Fresh settings screen shown by the "Settings" action and whenever the saved settings are
	 * incomplete.
	 */
	Fragment mSecondFragment;
	static Fragment mThirdFragment;
	static String []beatAreaArray;
	  /**
	   * Null until a beat has been selected at least once. The station listener checks this before
	   * using it.
	   */
	  public static  ArrayAdapter<String> adapterArea;
	
	  /**
	   * Beat and station names shown in their spinners, in the same order as the lists they are
	   * built from.
	   */
	  static String []beatArray;
	  static String []policeStationArray;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	        // Order matters here: the spinners must be bound before initialiseData, because
	        // fillSpinner writes straight into them. The target fragments are created afterwards,
	        // which is early enough because they are only used once the quick-action menu is
	        // clicked.
	        View v = inflater.inflate(
	                R.layout.setting_fragment_screen, container, false);
	        Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
					"Roboto-Light.ttf");
			ViewGroup root = (ViewGroup) v.findViewById(R.id.settings_linear);
			CommanFunction.setFont(root, mFont);
	       
	        initialiseComponents(v);

	        initialiseData();
	        setButtonHandlers();
	    	importantPersonFragment =new ImprotantPersonFragment();
	    	criminalContactsFragment =new CriminalContactFragment();
	    	commissionFragment =new CommissionAgentFragment();
	    	buildingFragment =new BuildingPlacesFragment();
	       
			mSecondFragment =new SettingsFragment();
	        mThirdFragment =new OutBoxFragment();
	        
	        return v;
	    }
	
	/**
	 * Binds the static spinners and the instance buttons to this view. It must run before any call
	 * to fillSpinner.
	 */
	private void initialiseComponents(View v) {
		edtPolice =(Spinner) v.findViewById(R.id.edtPolice);
		edtBeat =(Spinner) v.findViewById(R.id.edtBeat);
		edtArea =(Spinner) v.findViewById(R.id.edtArea);
		edtCatagory =(Spinner) v.findViewById(R.id.edtCatagory);
		edtSubCatagory =(Spinner) v.findViewById(R.id.edtSubCatagory);
		btnReset =(Button)v.findViewById(R.id.btnReset);
		btnSave =(Button)v.findViewById(R.id.btnSave);
		btnchangeview =(Button)v.findViewById(R.id.btnchangeview);
	}
	
	/**
	 * Reads every table the screen needs up front, only to check whether any of them is empty.
	 */
	private void initialiseData() {
		ObservationPoliceStationControllerClass policeStationController = new ObservationPoliceStationControllerClass(
				getActivity()) ;
		ArrayList<ObservationPoliceStationDto>  policeStationList = policeStationController.ListAllObservationPoliceStation();
		
		ObservationBeatControllerClass   beatController = new ObservationBeatControllerClass(getActivity()) ;
		ArrayList<ObservationBeatDto>   beatlistFromDb = beatController.ListAllObservationBeats();
		
		ObservationBeatMahollaController beatMahollaController = new ObservationBeatMahollaController(getActivity()) ;
		ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb = beatMahollaController.ListAllObservationBeatMaholla();
		
		ObservationCatagoryServiceClass controllerobject= new ObservationCatagoryServiceClass(getActivity());
		ArrayList<ObservationCatagoryDto> list=controllerobject.ListAllObservationCatagory();
		
		ObservationSubCatagoriesControllerClass subCatagoryController = new ObservationSubCatagoriesControllerClass(
				getActivity()) ;
		ArrayList<ObservationSubCatagory>subList=subCatagoryController.ListAllObservationSubCatagory();
		// A single empty table is enough to start the download, even if the others hold rows. For
		// example, stations and beats present but no sub-categories leads to the download, and the
		// spinners are not filled here.
		if (policeStationList.size() == 0 || beatlistFromDb.size() == 0
				|| beatMahollaListFromDb.size() == 0 || list.size() == 0
				|| subList.size() == 0) {

			DownloadObservationPoliceStation obj = new DownloadObservationPoliceStation(
					getActivity());
			obj.execute("");
		} else {

			fillSpinner(getActivity());
		}
	}
	
	/**
	 * Fills the station and category spinners from the database, restores their saved selections,
	 * and installs the three listeners that fill the dependent spinners. With an empty table the
	 * array has length 0 and the spinner shows nothing.
	 */
	public static void fillSpinner(final Context  con)
	{
       ObservationPoliceStationControllerClass serviceObj = new ObservationPoliceStationControllerClass(con);
       
       ArrayList<ObservationPoliceStationDto>  databasePoliceStationList = serviceObj.ListAllObservationPoliceStation();
       
       policeStationArray = new String[databasePoliceStationList.size()];
		for (int i = 0; i < databasePoliceStationList.size(); i++) {
			policeStationArray[i] = databasePoliceStationList.get(i)
					.getPs_name();
		}
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(con,
				R.layout.spinnertextview, policeStationArray);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		edtPolice.setAdapter(adapter1);
		
		// Saved values are read with "Blank" as the default, so on a first run nothing matches and
		// the spinner keeps its first item.
		SharedPreferences sp = con.getSharedPreferences("SettingsSp", con.MODE_APPEND);
		String Police_Station = sp.getString("Police_Station", "Blank");
		// Names are compared ignoring case, and the loop does not stop at the first hit, so with
		// duplicate names the last match is the one selected.
		for (int i = 0; i < policeStationArray.length; i++) {
			if (policeStationArray[i].equalsIgnoreCase(Police_Station)) {
				edtPolice.setSelection(i);
			}
		}
		
		
		ObservationCatagoryServiceClass controllerobject= new ObservationCatagoryServiceClass(con);
		ArrayList<ObservationCatagoryDto> list=controllerobject.ListAllObservationCatagory();
		
		// Builds category names the same way as station names, keeping the database order.
		catagoryArray=new String[list.size()];
		   for (int i = 0; i <list.size(); i++) {
		    	catagoryArray[i]=list.get(i).getCategoryName();
		   }
		   ArrayAdapter<String> catagoryAdapter = new ArrayAdapter<String>(con,
					R.layout.spinnertextview, catagoryArray);
		   catagoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtCatagory.setAdapter(catagoryAdapter);
			
			String Catagory = sp.getString("Catagory", "Blank"); 
			for(int i = 0; i < catagoryArray.length; i++) {
				if(catagoryArray[i].equalsIgnoreCase(Catagory))
			{
					edtCatagory.setSelection(i);
				}
			}
		// Spinners also report their initial selection, so this listener fills the beat spinner
		// without any user action once the station adapter is in place.
		edtPolice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				Log.e("selected police staion is:", "selected police staion is:"+edtPolice.getSelectedItem());
				ObservationPoliceStationControllerClass  policeStationController = new ObservationPoliceStationControllerClass(con);
			     // The spinner holds only names, so the station id is found again by looking up
			     // the displayed name.
			     String ps_id = policeStationController.getPoliceStationIdFromPoliceStaionName(edtPolice.getSelectedItem().toString());
			     Log.e("selected police station id is:", "selected police staion id is:"+ps_id);
			     
			   ObservationBeatControllerClass   beatController = new ObservationBeatControllerClass(con) ;
			   // Replaces the shared list that the beat listener indexes by position. The adapter
			   // below is built from this same list so that positions line up.
			   observationBeatList = beatController.ListAllObservationBeatsOfPoliceStaions(ps_id); 
			   
			   Log.e("No of beats for police staion id are", "no of beats for "+edtPolice.getSelectedItem()+"--and ps id---"+ps_id+" are"+observationBeatList.size());
				beatArray = new String[observationBeatList.size()];
				for (int i = 0; i < observationBeatList.size(); i++) {
					beatArray[i] = observationBeatList.get(i).getBitName();
				}
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(con,
						R.layout.spinnertextview, beatArray);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtBeat.setAdapter(adapter1);
				// With no beats, no beat gets selected and the beat listener does not run, so the
				// area spinner would keep the previous station's areas. Invalidating adapterArea
				// below is the only update it gets.
				if (beatArray.length == 0) {
					adapter1.notifyDataSetInvalidated();
				}
				// Restores the saved beat, using the same case-insensitive, last-match-wins rule
				// as the station.
				SharedPreferences sp = con.getSharedPreferences("SettingsSp", con.MODE_APPEND);
				String Beat = sp.getString("Beat", "Blank");
				for (int i = 0; i < beatArray.length; i++) {
					if (beatArray[i].equalsIgnoreCase(Beat)) {
						edtBeat.setSelection(i);
					}
				}
				
				if (beatArray.length == 0) {
					adapter1.notifyDataSetInvalidated();
					if (adapterArea != null)
						adapterArea.notifyDataSetInvalidated();
				}
				 
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			 });
		
		edtBeat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				ObservationBeatControllerClass   beatController = new ObservationBeatControllerClass(con) ;
				// The position comes from the adapter built from observationBeatList, so it
				// indexes the same beat. Its row id, not its name, is passed to the area query.
				String beatRow_Id = observationBeatList.get(position).getBitRowId();
				Log.e("selected beat name is:", "selected beat name is:"+edtBeat.getSelectedItem());
				Log.e("beatRow_Id from database", "beatRow_Id from database");
				
				ObservationBeatMahollaController beatMahollaController = new ObservationBeatMahollaController(con) ;
				
			 observationBeatMahollaList =	beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beatRow_Id); 
			 
			 Log.e("beat maholla list size on selecting beat is", "beat maholla list size on selecting beat is"+observationBeatMahollaList.size());
			 beatAreaArray = new String[observationBeatMahollaList.size()];
			 for (int i = 0; i < observationBeatMahollaList.size(); i++) {
				 beatAreaArray[i] = observationBeatMahollaList.get(i).getBitMohallaName();
				}
			 // The new area adapter is kept in the static field so that the station listener can
			 // invalidate it later.
			 adapterArea = new ArrayAdapter<String>(con,
						R.layout.spinnertextview, beatAreaArray);
			 adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtArea.setAdapter(adapterArea);
				SharedPreferences sp = con.getSharedPreferences("SettingsSp", con.MODE_APPEND);
				String Area = sp.getString("Area", "Blank");
				// Restores the saved area if it is among this beat's areas. Otherwise the first
				// area stays selected.
				for (int i = 0; i < beatAreaArray.length; i++) {
					if (beatAreaArray[i].equalsIgnoreCase(Area)) {
						edtArea.setSelection(i);
					}
				}
				if (beatAreaArray.length == 0) {
					adapterArea.notifyDataSetInvalidated();	
			}
			 }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			 });
		edtCatagory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				ObservationCatagoryServiceClass  catagoryController = new ObservationCatagoryServiceClass(con); 
				Log.e("catagory name on catagory changed :", "catagory name on catagory changed :"+edtCatagory.getSelectedItem().toString());
				// The category id is looked up from the displayed name and then used to fetch only
				// that category's sub-categories.
				String catagoryId = catagoryController.getCatagoryIdFromCatagoryName(edtCatagory.getSelectedItem().toString());
				Log.e("catagoryId on catagory changed", "catagoryId on catagory changed"+catagoryId);
				
				ObservationSubCatagoriesControllerClass   subController = new ObservationSubCatagoriesControllerClass (con);
			 
				ArrayList<ObservationSubCatagory> subCatagoryList = subController.getSubCatagoriesOfCatagory(catagoryId);
				 Log.e("Sub catagory list size on catagory changed", "Sub catagory list size on catagory changed"+subCatagoryList.size());
				 subCatagoryArray = new String[subCatagoryList.size()];
				 for (int i = 0; i < subCatagoryList.size(); i++) {
					 subCatagoryArray[i] = subCatagoryList.get(i).getSubCategoryName();
					}
				 ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(con,
							R.layout.spinnertextview, subCatagoryArray);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtSubCatagory.setAdapter(adapter1);
				// Restores the saved sub-category, using the same matching rule as the other
				// spinners.
				SharedPreferences sp = con.getSharedPreferences("SettingsSp", con.MODE_APPEND);
				String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");
				for (int i = 0; i < subCatagoryArray.length; i++) {
					if (subCatagoryArray[i].equalsIgnoreCase(Sub_Catagory)) {
						edtSubCatagory.setSelection(i);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			 });
		
	}
	
	/**
	 * this method sets click listeners for the change-view and save buttons
	 */
	private void setButtonHandlers() {
		btnchangeview.setOnClickListener(new OnButtonClick());
		// Collects the five current selections and saves them only when none is empty; otherwise
		// it shows a message and stays on this screen.
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String policeStation = ""+edtPolice.getSelectedItem();
				String beat = ""+edtBeat.getSelectedItem();
				String area = ""+edtArea.getSelectedItem();
				// Save goes ahead only if station, beat, area, category and sub-category each give a
				// non-empty string. A spinner with no selection turns into the text "null" through
				// string concatenation, and checkString decides how that is treated.
				if(!(CommanFunction.checkString(policeStation,"").equals("")) && !(CommanFunction.checkString(beat,"").equals("")) && !(CommanFunction.checkString(area,"").equals(""))
						&& !(CommanFunction.checkString(""+edtCatagory.getSelectedItem(),"").equals("")) && !(CommanFunction.checkString(""+edtSubCatagory.getSelectedItem(),"").equals("")))
				{
					// Writes the five values under the keys that fillSpinner and the quick-action
					// menu read back, so the next visit restores them and "Add Details" can pick a
					// screen.
					SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", getActivity().MODE_APPEND);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString("Police_Station", policeStation);
					ed.putString("Beat", beat);
					ed.putString("Area", area);
					// Category and sub-category are checked above, so both have a selection here.
					ed.putString("Catagory", edtCatagory.getSelectedItem().toString());
					ed.putString("Sub_Catagory", edtSubCatagory.getSelectedItem().toString());
					ed.commit();
					
					// A second store keeps the station and resets "Beat" and "Beat Maholla" to
					// "None". It is opened through the application context.
					SharedPreferences NoteBookSp = getActivity().getApplicationContext().getSharedPreferences("NoteBookSp", getActivity().MODE_APPEND);
					SharedPreferences.Editor ed1 = NoteBookSp.edit();
					ed1.putString("Police_Station",
							edtPolice.getSelectedItem().toString());
					ed1.putString("Beat", "None");
					ed1.putString("Beat Maholla", "None");
					ed1.commit();
					
					Log.e("Police Station from sp:","Police Station from sp:"+sp.getString("Police_Station", "Blank"));
					Log.e("Beat from sp:","Beat from sp:"+sp.getString("Beat", "Blank"));
					Log.e("Area from sp:","Area from sp:"+sp.getString("Area", "Blank"));
					Log.e("Catagory from sp:","Catagory from sp:"+sp.getString("Catagory", "Blank"));
					Log.e("Sub_Catagory from sp:","Sub_Catagory from sp:"+sp.getString("Sub_Catagory", "Blank"));
					
					// Finishes the hosting activity after starting DataEntryActivity.
					Intent in=new Intent(getActivity(),DataEntryActivity.class);
					 getActivity().startActivity(in);
				    getActivity().finish();
				}
				else 
				{   
					// Reached when any spinner has no selection, for example when a station has no
					// beats.
					CommanFunction.AboutBox("Please select all Data",getActivity());
				}
			}
		});}
	


		 /**
		  * Builds a new menu on every click with four items carrying the ID_ constants, and routes
		  * each choice to a fragment swap or a data download.
		  */
		 public void setQuickActionMenu()
		    {
		        ActionItem nextItem 	= new ActionItem(ID_DOWN, "Add Details", getResources().getDrawable(R.drawable.add_details));
		        ActionItem prevItem 	= new ActionItem(ID_UP, "Settings", getResources().getDrawable(R.drawable.settings));
		        ActionItem lastItem   = new ActionItem(ID_Right, "Outbox", getResources().getDrawable(R.drawable.outbox));
		        ActionItem refreshItem   = new ActionItem(ID_Refresh, "Refresh", getResources().getDrawable(R.drawable.refresh_icon));
		        prevItem.setSticky(false);
		        nextItem.setSticky(false);
		          // Stored in the field because the click listener and OnButtonClick both use this
		          // instance.
		          quickAction  = new QuickAction(getActivity(), 1);
		        
		        quickAction.addActionItem(nextItem);
		        quickAction.addActionItem(prevItem);
		        quickAction.addActionItem(lastItem);
		        quickAction.addActionItem(refreshItem);
		        
		        //setup the action item click listener
		        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
		        	
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						// pos is the item's index in the order added: "Add Details" is 0,
						// "Settings" 1, "Outbox" 2 and "Refresh" 3.
						ActionItem actionItem = quickAction.getActionItem(pos);
						//here we can filter which action item was clicked with pos or actionId parameter
						btnchangeview.setText(actionItem.getTitle());
		    			// Because the chain below starts with a new if, a refresh does not stop the
		    			// other id checks.
		    			if(actionId==ID_Refresh)
		    			{
		    				DownloadObservationPoliceStation obj = new DownloadObservationPoliceStation(getActivity());
							obj.execute("");
		    			}
		    			// Reads back what Save stored. Any value still equal to "Blank" means
		    			// settings were never saved, so the settings screen is shown instead.
		    			if(actionId==ID_DOWN)
		    			{
		    				SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", getActivity().MODE_APPEND);
		    				String Police_Station = sp.getString("Police_Station", "Blank");
				        	String Beat = sp.getString("Beat", "Blank");
				        	String Area = sp.getString("Area", "Blank");
				        	String Catagory = sp.getString("Catagory", "Blank");
				        	String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");
			        		Log.e("Police Station from sp:","Police Station from sp:"+Police_Station);
			        		Log.e("Beat from sp:","Beat from sp:"+Beat);
			        		Log.e("Area from sp:","Area from sp:"+Area);
			        		Log.e("Catagory from sp:","Catagory from sp:"+Catagory);
			        		Log.e("Sub_Catagory from sp:","Sub_Catagory from sp:"+Sub_Catagory);
			        		// Only five keys are checked, but a saved name equal to "blank" in any
			        		// case would also count as unsaved, because the comparison ignores
			        		// case.
			        		if(Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank") || Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank") || Sub_Catagory.equalsIgnoreCase("Blank"))
			        		{
			        			FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
						        // Replaces whatever fills the activity's content root with the
						        // given fragment.
						        tx.replace(android.R.id.content, mSecondFragment);
						        tx.commit();
			        		}
			        		else
			        		{
				        	// The saved category name chooses the screen, ignoring case. For
				        	// example, "criminal contact" opens criminalContactsFragment. A
				        	// category outside these four leaves the screen unchanged.
				        	if(Catagory.equalsIgnoreCase("Important Person Contact"))
				        	{
				        		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
						        tx.replace(android.R.id.content, importantPersonFragment);
						        tx.commit();
				        	}
				        	else if(Catagory.equalsIgnoreCase("Criminal Contact"))
				        	{
				        		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
						        tx.replace(android.R.id.content, criminalContactsFragment);
						        tx.commit();
				        	}
				        	else if(Catagory.equalsIgnoreCase("Building and Places Contact"))
				        	{
				        		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
						        tx.replace(android.R.id.content, buildingFragment);
						        tx.commit();
				        	}
				        	else if(Catagory.equalsIgnoreCase("Commision Agent and Other Contact"))
				        	{
				        		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
						        tx.replace(android.R.id.content, commissionFragment);
						        tx.commit();
				        	}
			        		}
		    			}
		    		

		    			else if(actionId==ID_UP)
		    			{
		    				// Shows the fresh SettingsFragment, which creates its view again and
		    				// so rebinds the static spinners.
		    				FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
					        tx.replace(android.R.id.content, mSecondFragment);
					        tx.commit();
		    			}
		    			else if(actionId==ID_Right)
		    			{
		    				// mThirdFragment is static, so it holds the OutBoxFragment created by
		    				// the latest onCreateView.
		    				FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
					        tx.replace(android.R.id.content, mThirdFragment);
					        tx.commit();
		    			}
						
						
					}
				});
		        
		        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
					@Override
					public void onDismiss() {
						
					}
				});
		    }
		 /**
		  * Rebuilds the menu and shows it anchored to the clicked view, but only when that view is
		  * the change-view button.
		  */
		 class OnButtonClick implements View.OnClickListener {
			 @Override
		        public void onClick(View v){
				 if(v.getId()==R.id.btnchangeview)
				 {
				 setQuickActionMenu();
				 quickAction.show(v);}
			 }
		 }
	

}
