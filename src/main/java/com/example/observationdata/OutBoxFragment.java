/*
 * Shows the outbox of saved observation records. onCreateView reads four record types from their
 * database controllers, merges them into one list for an OutboxAdapter and shows the total. A
 * button opens a quick-action popup that swaps the activity's content for another screen, chosen
 * from saved settings. The list view, the count label and the four lists are static, so the nested
 * OutBoxReciever can reload them from the database and refresh the views bound by the most recent
 * onCreateView.
 */
package com.example.observationdata;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.actionbar.adapter.OutboxAdapter;
import com.info.observation.data.model.InsertBuildingplaces;
import com.info.observation.data.model.InsertCommissinAgent;
import com.info.observation.data.model.InsertCriminalContact;
import com.info.observation.data.model.InsertImportantPerson;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.InsertBuildingPlacesController;
import com.quarara.data.dbservices.InsertCommissionAgentController;
import com.quarara.data.dbservices.InsertCriminalContactController;
import com.quarara.data.dbservices.InsertImportantPersonController;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class OutBoxFragment extends Fragment {
	public final static String ARG_PLANET_NUMBER = "planet_number";
	QuickAction quickAction;
	Fragment importantPersonFragment;
	Fragment criminalContactsFragment;
	Fragment commissionFragment;
	Fragment buildingFragment;
	Fragment mSecondFragment;
	/**
	 * Static and reassigned to a new OutBoxFragment on every onCreateView; the "Outbox" menu item
	 * swaps it in.
	 */
	static Fragment mThirdFragment;

	Document doc;
	NodeList nodes;

	/**
	 * Action ids for the menu items built in setQuickActionMenu: ID_UP is "Settings", ID_DOWN is
	 * "Add Details", ID_Right is "Outbox".
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_Right = 3;
	TextView MarqueeText;
	/**
	 * Static so the static receiver below can reach the count label and list view; they belong to
	 * the last instance whose onCreateView ran.
	 */
	static TextView outBoxCount;
	static ListView listView1;
	Button btnchangeview;
	/**
	 * Shared by onCreateView and OutBoxReciever; each of them overwrites all four lists with fresh
	 * query results.
	 */
	static ArrayList<InsertImportantPerson> importantPersonList;
	static ArrayList<InsertCriminalContact> criminalContactList;
	static ArrayList<InsertBuildingplaces> buildingPlacesList;
	static ArrayList<InsertCommissinAgent> commissionAgentList;
	ProgressDialog progressDialog;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.outbox_fragment_layout, container,
				false);
		outBoxCount = (TextView) v.findViewById(R.id.outBoxCount);
		listView1 = (ListView) v.findViewById(R.id.listView1);

		btnchangeview = (Button) v.findViewById(R.id.btnchangeview);
		btnchangeview.setOnClickListener(new OnButtonClick());

		importantPersonFragment = new ImprotantPersonFragment();
		criminalContactsFragment = new CriminalContactFragment();
		commissionFragment = new CommissionAgentFragment();
		buildingFragment = new BuildingPlacesFragment();
		mSecondFragment = new SettingsFragment();
		mThirdFragment = new OutBoxFragment();

		// Font path
		String fontPath = "Roboto-Light.ttf";

		// text view label
		ViewGroup root = (ViewGroup) v.findViewById(R.id.outbox_Linear);

		// Loading Font Face
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
				fontPath);

		// Applying font
		com.info.observation.data.util.CommanFunction.setFont(root, mFont);
		MarqueeText = (TextView) v.findViewById(R.id.marqueeText);
		// Keys missing from "SettingsSp" fall back to the literal "Blank", so unset fields appear
		// as Blank in the scrolling header.
		SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp",
				Context.MODE_APPEND);
		String Police_Station = sp.getString("Police_Station", "Blank");
		String Beat = sp.getString("Beat", "Blank");
		String Area = sp.getString("Area", "Blank");
		MarqueeText.setText("Police Station :" + Police_Station + " Beat : "
				+ Beat + " Beat Maholla :" + Area);
		// A TextView only runs its marquee scroll while it is selected, so this starts the header
		// moving.
		MarqueeText.setSelected(true);
		// list of Observation catagory

		/************* Observation Catagory **************************************/

		ObservationCatagoryServiceClass controllerobject = new ObservationCatagoryServiceClass(
				getActivity());
		controllerobject.ListAllObservationCatagory();

		/************* Observation Sub Catagory **********************************/
		ObservationSubCatagoriesControllerClass controllerobject1 = new ObservationSubCatagoriesControllerClass(
				getActivity());
		controllerobject1.ListAllObservationSubCatagory();

		InsertImportantPersonController importantPersonController = new InsertImportantPersonController(
				getActivity());
		importantPersonList = importantPersonController
				.ListAllImportantPersons();
		Log.e("important person list size from database is:",
				"important person list size from database is:"
						+ importantPersonList.size());

		/************* ListCriminalContact************************************/
		InsertCriminalContactController criminalContactController = new InsertCriminalContactController(
				getActivity());
		criminalContactList = criminalContactController
				.ListAllCriminalContact();
		Log.e("Criminal contact list size from database:",
				"Criminal contact list size from database:"
						+ criminalContactList.size());
		/************* ListAllBuildingPlaces************************************/
		InsertBuildingPlacesController buildingPlacesController = new InsertBuildingPlacesController(
				getActivity());
		buildingPlacesList = buildingPlacesController
				.ListAllBuildingAndPlacesContact();
		Log.e("Building and places list size from database is",
				"building and places list size from database is:"
						+ buildingPlacesList.size());
		/************* List Commission Agent **********************************/

		InsertCommissionAgentController commissionAgentController = new InsertCommissionAgentController(
				getActivity());
		commissionAgentList = commissionAgentController
				.ListAllCommssionAgentsContact();
		Log.e("commission agent list size from database is:",
				"commission agent list from database is:"
						+ commissionAgentList.size());
		// Rows keep type order: important persons, then criminal contacts, buildings and places,
		// then commission agents. With 2, 1, 0 and 3 records the list has 6 entries and the label
		// shows "6".
		ArrayList<Object> allList = new ArrayList<Object>();
		allList.addAll(importantPersonList);
		allList.addAll(criminalContactList);
		allList.addAll(buildingPlacesList);
		allList.addAll(commissionAgentList);
		Log.e("all list size from database is:", "all list size from database is:"
				+ allList.size());
		outBoxCount.setText(String.valueOf(allList.size()));
		OutboxAdapter ad = new OutboxAdapter(getActivity(), allList);
		listView1.setAdapter(ad);

		return v;
	}

	// To setting Quick action Menu
	public void setQuickActionMenu() {
		ActionItem nextItem = new ActionItem(ID_DOWN, "Add Details",
				getResources().getDrawable(R.drawable.add_details));
		ActionItem prevItem = new ActionItem(ID_UP, "Settings", getResources()
				.getDrawable(R.drawable.settings));
		ActionItem outbox = new ActionItem(ID_Right, "Outbox", getResources()
				.getDrawable(R.drawable.outbox));

		prevItem.setSticky(false);
		nextItem.setSticky(false);
		quickAction = new QuickAction(getActivity(), 1);
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(outbox);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction
								.getActionItem(pos);
						// The button takes the picked item's title before any screen change, even
						// when no transaction follows.
						btnchangeview.setText(actionItem.getTitle());
						// Add Details needs all five stored settings before it opens an entry form
						// chosen by category.
						if (actionId == ID_DOWN) {
							SharedPreferences sp = getActivity()
									.getSharedPreferences("SettingsSp",
											Context.MODE_APPEND);
							String Police_Station = sp.getString(
									"Police_Station", "Blank");
							String Beat = sp.getString("Beat", "Blank");
							String Area = sp.getString("Area", "Blank");
							String Catagory = sp.getString("Catagory", "Blank");
							String Sub_Catagory = sp.getString("Sub_Catagory","Blank");
							Log.e("Police Station from sp:","Police Station from sp:"+ Police_Station);
							Log.e("Beat from sp:", "Beat from sp:" + Beat);
							Log.e("Area from sp:", "Area from sp:" + Area);
							Log.e("Catagory from sp:", "Catagory from sp:"+ Catagory);
							Log.e("Sub_Catagory from sp:","Sub_Catagory from sp:" + Sub_Catagory);
							// A field counts as unset if it equals "Blank" in any letter case,
							// whether that comes from the default or from a stored value. Any
							// unset field sends the user to SettingsFragment instead of an entry
							// form.
							if (Police_Station.equalsIgnoreCase("Blank")
									|| Beat.equalsIgnoreCase("Blank")
									|| Area.equalsIgnoreCase("Blank")
									|| Catagory.equalsIgnoreCase("Blank")
									|| Sub_Catagory.equalsIgnoreCase("Blank")) {								
								FragmentTransaction tx = getActivity().getSupportFragmentManager()
										.beginTransaction();
								// Each transaction replaces whatever is in the activity's root
								// content view (android.R.id.content).
								tx.replace(android.R.id.content,mSecondFragment);
								tx.commit();
							} else {
								// Category names are matched case-insensitively against four fixed
								// labels. A value matching none of them commits no transaction, so
								// the current screen stays.
								if (Catagory.equalsIgnoreCase("Important Person Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,importantPersonFragment);
									tx.commit();
									
								} else if (Catagory.equalsIgnoreCase("Criminal Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,criminalContactsFragment);
									tx.commit();
								} else if (Catagory.equalsIgnoreCase("Building and Places Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,buildingFragment);
									tx.commit();
								} else if (Catagory .equalsIgnoreCase("Commision Agent and Other Contact")) {
									FragmentTransaction tx = getActivity().getSupportFragmentManager()
											.beginTransaction();
									tx.replace(android.R.id.content,commissionFragment);
									tx.commit();
								}

							}
						} else if (actionId == ID_UP) {
							// Settings always opens SettingsFragment, whatever values are stored.
							FragmentTransaction tx = getActivity().getSupportFragmentManager()
									.beginTransaction();
							tx.replace(android.R.id.content,mSecondFragment);
							tx.commit();
						} else if (actionId == ID_Right) {
							FragmentTransaction tx = getActivity().getSupportFragmentManager()
									.beginTransaction();
							// Opens the fresh OutBoxFragment made in the last onCreateView, which
							// builds the outbox list again from the database.
							tx.replace(android.R.id.content,mThirdFragment);
							tx.commit();
						}
					}
				});
		quickAction
				.setOnDismissListener(new QuickAction.OnDismissListener() {
					@Override
					public void onDismiss() {

					}
				});
	}

	/**
	 * Handles only btnchangeview clicks. It builds the menu first and then anchors the popup to
	 * the clicked view, because show needs the menu just created.
	 */
	class OnButtonClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnchangeview:
				setQuickActionMenu();
				quickAction.show(v);
				break;
			}
		}
	}

	/**
	 * Static, so it can run without a fragment instance. It uses the broadcast's Context for the
	 * database controllers and writes into the shared static fields.
	 */
	public static class OutBoxReciever extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try{
			InsertImportantPersonController importantPersonController = new InsertImportantPersonController(context);
			importantPersonList = importantPersonController.ListAllImportantPersons();
			InsertCriminalContactController criminalContactController = new InsertCriminalContactController(context);
			criminalContactList = criminalContactController.ListAllCriminalContact();
			InsertBuildingPlacesController buildingPlacesController = new InsertBuildingPlacesController(context);
			buildingPlacesList = buildingPlacesController.ListAllBuildingAndPlacesContact();
			InsertCommissionAgentController commissionAgentController = new InsertCommissionAgentController(context);
			commissionAgentList = commissionAgentController.ListAllCommssionAgentsContact();

			// Merges in the same order as onCreateView, so rows and counts match what a fresh
			// outbox screen would show.
			ArrayList<Object> allList = new ArrayList<Object>();
			allList.addAll(importantPersonList);
			allList.addAll(criminalContactList);
			allList.addAll(buildingPlacesList);
			allList.addAll(commissionAgentList);
			OutboxAdapter ad = new OutboxAdapter(context, allList);
			// listView1 stays null until some OutBoxFragment has created its view. In that case
			// the reloaded lists are kept in the static fields, but nothing on screen changes.
			if(listView1 == null){
				Log.e("outBoxListView found to be null", "outBoxListView found to be null");
			}else{
				// A new adapter over the merged list replaces the old one, and the count label is
				// set to the merged size.
				listView1.setAdapter(ad);
				ad.notifyDataSetChanged();
				outBoxCount.setText(String.valueOf(allList.size()));
			}
			}catch(Exception e){
				
			}	
		}

	}
}
