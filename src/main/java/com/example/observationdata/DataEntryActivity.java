/*
 * Hosts a fragment container that shows either a settings screen, an outbox, or one of four
 * data-entry screens. The choice comes from five values in the "SettingsSp" preferences: if any is
 * missing (read as "Blank"), settings is shown; otherwise the saved category picks the entry
 * fragment, and an unmatched category leaves the content unchanged. The change-view button
 * rebuilds a quick-action menu on every click and then shows it; its items re-run that same check
 * or switch directly to settings or outbox. All fragments are created once in onCreate and reused
 * for every swap.
 */
package com.example.observationdata;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.info.actionbar.adapter.TitleNavigationAdapter;
import com.info.observation.data.model.SpinnerNavItem;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;

import java.util.ArrayList;

public class DataEntryActivity extends FragmentActivity {
	Fragment importantPersonFragment;
	Fragment criminalContactsFragment;
	Fragment mSecondFragment;
	/**
	 * These static fields are reassigned on every onCreate, so they refer to the most recently
	 * created instance.
	 */
	static Fragment mThirdFragment;
	Fragment commissionFragment,buildingFragment;
	public static ArrayList<SpinnerNavItem> navSpinner;
	public static TitleNavigationAdapter adapter;
	Button btnchangeview;
	/**
	 * Action ids map to menu items: ID_DOWN is Add Details, ID_UP is Settings, ID_Right is Outbox.
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_Right = 3;
	QuickAction quickAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the soft keyboard hidden when the window opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_layout);
		btnchangeview = (Button) findViewById(R.id.btnchangeview);
		btnchangeview.setOnClickListener(new OnButtonClick());
		// Three navigation entries with their icons, wrapped in the shared adapter.
		navSpinner = new ArrayList<SpinnerNavItem>();
		navSpinner.add(new SpinnerNavItem("Add Detail", R.drawable.mainlogo));
		navSpinner.add(new SpinnerNavItem("Settings", R.drawable.setting));
		navSpinner.add(new SpinnerNavItem("Outbox", R.drawable.ic_launcher));
		adapter = new TitleNavigationAdapter(getApplicationContext(), navSpinner);

		importantPersonFragment = new ImprotantPersonFragment();
		criminalContactsFragment = new CriminalContactFragment();
		commissionFragment = new CommissionAgentFragment();
		buildingFragment = new BuildingPlacesFragment();
		mSecondFragment = new SettingsFragment();
		mThirdFragment = new OutBoxFragment();
		// "Blank" is the default for a missing key and acts as the not-yet-configured marker
		// below.
		SharedPreferences sp = getSharedPreferences("SettingsSp", MODE_APPEND);
		String Police_Station = sp.getString("Police_Station", "Blank");
		String Beat = sp.getString("Beat", "Blank");
		String Area = sp.getString("Area", "Blank");
		String Catagory = sp.getString("Catagory", "Blank");
		String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");
		Log.e("Police Station from sp:", "Police Station from sp:" + Police_Station);
		Log.e("Beat from sp:", "Beat from sp:" + Beat);
		Log.e("Area from sp:", "Area from sp:" + Area);
		Log.e("Catagory from sp:", "Catagory from sp:" + Catagory);
		Log.e("Sub_Catagory from sp:", "Sub_Catagory from sp:" + Sub_Catagory);
		// Any one missing setting sends the user to settings before data entry is allowed.
		if (Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank")
				|| Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank")
				|| Sub_Catagory.equalsIgnoreCase("Blank")) {
			FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
			tx.replace(android.R.id.content, mSecondFragment);
			tx.commit();

		} else {
			// Category is matched case-insensitively against four fixed labels; any other value
			// replaces nothing.
			if(Catagory.equalsIgnoreCase("Important Person Contact")){
			FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
			tx.replace(android.R.id.content, importantPersonFragment);
			tx.commit();	
			}
			else if(Catagory.equalsIgnoreCase("Criminal Contact")){
				FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
				tx.replace(android.R.id.content, criminalContactsFragment);
				tx.commit();
			}
			else if(Catagory.equalsIgnoreCase("Building and Places Contact")){
				FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
				tx.replace(android.R.id.content, buildingFragment);
				tx.commit();
			}
			else if(Catagory.equalsIgnoreCase("Commision Agent and Other Contact")){
				FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
				tx.replace(android.R.id.content, commissionFragment);
				tx.commit();
			}
			
		}

		
	}

	/**
	 * Builds the menu before showing it, since quickAction is null until setQuickActionMenu runs.
	 */
	class OnButtonClick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnchangeview) {
				setQuickActionMenu();
				quickAction.show(v);
			}
		}
	}

	/**
	 * Creates a new QuickAction each call, replacing the previous one in the field, with items
	 * added in the order Add Details, Settings, Outbox.
	 */
	public void setQuickActionMenu() {
		ActionItem nextItem = new ActionItem(ID_DOWN, "Add Details", getResources().getDrawable(
				R.drawable.add_details));
		ActionItem prevItem = new ActionItem(ID_UP, "Settings", getResources().getDrawable(
				R.drawable.settings));
		ActionItem lastItem = new ActionItem(ID_Right, "Outbox", getResources().getDrawable(
				R.drawable.outbox));
		prevItem.setSticky(false);
		nextItem.setSticky(false);
		quickAction = new QuickAction(this, 1);
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(lastItem);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						// pos is the item's position in the menu, used to copy its title onto the
						// button.
						ActionItem actionItem = quickAction.getActionItem(pos);
						btnchangeview.setText(actionItem.getTitle());
						// Preferences are re-read at click time, so settings saved after onCreate
						// take effect here.
						if (actionId == ID_DOWN) {
							SharedPreferences sp = getSharedPreferences("SettingsSp",
									MODE_APPEND);
							String Police_Station = sp.getString("Police_Station", "Blank");
							String Beat = sp.getString("Beat", "Blank");
							String Area = sp.getString("Area", "Blank");
							String Catagory = sp.getString("Catagory", "Blank");
							String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");
							Log.e("Police Station from sp:", "Police Station from sp:" + Police_Station);
							Log.e("Beat from sp:", "Beat from sp:" + Beat);
							Log.e("Area from sp:", "Area from sp:" + Area);
							Log.e("Catagory from sp:", "Catagory from sp:" + Catagory);
							Log.e("Sub_Catagory from sp:", "Sub_Catagory from sp:" + Sub_Catagory);
							if (Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank")
									|| Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank")
									|| Sub_Catagory.equalsIgnoreCase("Blank")) {
								FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
								tx.replace(android.R.id.content, mSecondFragment);
								tx.commit();

							} else {
								if(Catagory.equalsIgnoreCase("Important Person Contact")){
								FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
								tx.replace(android.R.id.content, importantPersonFragment);
								tx.commit();	
								}
								else if(Catagory.equalsIgnoreCase("Criminal Contact")){
									FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, criminalContactsFragment);
									tx.commit();
								}
								else if(Catagory.equalsIgnoreCase("Building and Places Contact")){
									FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, buildingFragment);
									tx.commit();
								}
								else if(Catagory.equalsIgnoreCase("Commision Agent and Other Contact")){
									FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
									tx.replace(android.R.id.content, commissionFragment);
									tx.commit();
								}
							}

						}

						else if (actionId == ID_UP) {
							// Settings is always reachable, regardless of saved values.
							FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
							tx.replace(android.R.id.content, mSecondFragment);
							tx.commit();

						} else if (actionId == ID_Right) {
							// Shows the shared static outbox fragment created in onCreate.
							FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
							tx.replace(android.R.id.content, mThirdFragment);
							tx.commit();
						}
					}
				});
		// Dismissing the menu has no effect.
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
	}
}
