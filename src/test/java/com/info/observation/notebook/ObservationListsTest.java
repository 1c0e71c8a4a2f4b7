/*
 * Covers the observation notebook screens: the home menu leading through MainActivity to
 * AddObservationFragment, the four beat-grouped list activities and their row actions, and the
 * anonymous search with its result screens. setUp opens HomeScreen and waits until it has stored
 * the phone's profile row, which later screens read for the station. beatList opens a list screen
 * with an empty catagoryId and a chosen sub-category, and headings reads the group titles across
 * the four group classes. results runs a search and keeps the result ListView in lastResults for
 * later row clicks. next consumes the most recent started activity and checks it by action or,
 * when given null, checks that it is the map screen.
 */
package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.info.ObservationDto.ObservationCatagoryDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationCatagoryServiceClass;
import com.info.observation.data.model.Group;
import com.standin.StandInServer;

import testsupport.Phone;

/** Observation notebook, the four beat-grouped lists, the search and its result lists. */
@RunWith(RobolectricTestRunner.class)
public class ObservationListsTest {

	/**
	 * Set in setUp and used as the context for every Intent and for the shadow that records
	 * started activities.
	 */
	Application app;
	/**
	 * Opened before every test so that the profile row exists in the local table.
	 */
	HomeScreen home;

	@Before
	public void setUp() {
		Phone.setUp();
		app = RuntimeEnvironment.getApplication();
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// the home screen stores the phone's profile row (station 1, Kotwali)
		Phone.waitFor(() -> new ImeiNoCheckServiceClass(app).ListAllImeiNoDetails().size() > 0);
	}

	@Test
	public void observationNotebookDownloadsCategoriesOnceAndOpensTheBeatList() {
		ListView items = home.findViewById(R.id.homeListView);
		// Item 4 of the home menu starts MainActivity, which in turn starts
		// AddObservationFragment, so two started activities are read in order.
		items.performItemClick(null, 4, 4);
		Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AddObservationFragment.class.getName(), started.getComponent().getClassName());
		AddObservationFragment a = Robolectric.buildActivity(AddObservationFragment.class, started).setup().get();
		ExpandableListView lv = a.findViewById(R.id.listView);
		// The four groups appear once the categories have been downloaded.
		Phone.waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == 4);
		ExpandableListAdapter ad = lv.getExpandableListAdapter();
		assertEquals("Criminal Contact", ((Group) ad.getGroup(1)).string);
		assertEquals("Police Station :Kotwali", ((TextView) a.findViewById(R.id.marqueeText)).getText().toString());
		// Child 0 of group 1 opens the criminal list and passes category 2 and sub-category 3 as
		// string extras.
		ad.getChildView(1, 0, false, null, lv).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(CriminalRecordListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("catagoryId"));
		assertEquals("3", next.getStringExtra("subCatagoryId"));

		// With the server down, a fresh screen is asserted to show four groups with no wait at
		// all, so it relies on the categories stored by the first open.
		StandInServer.setDown(true);
		a = Robolectric.buildActivity(AddObservationFragment.class).setup().get();
		assertEquals(4, ((ExpandableListView) a.findViewById(R.id.listView)).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void noteBookMenuOpensTheListOfItsGroup() {
		ObservationNoteBookActivity a = Robolectric.buildActivity(ObservationNoteBookActivity.class).setup().get();
		ExpandableListView lv = a.findViewById(R.id.listView);
		ExpandableListAdapter ad = lv.getExpandableListAdapter();
		// The four groups are asserted with no wait, so this menu is filled as soon as setup
		// returns.
		assertEquals(4, ad.getGroupCount());
		ad.getChildView(2, 0, false, null, lv).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ImprtantPlacesAndBuildingListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Important Places & Buildings", next.getStringExtra("catagoryName"));
		a.findViewById(R.id.imgback).performClick();
		// imgback starts HomeScreen.
		assertEquals(HomeScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	private ExpandableListAdapter beatList(Class<? extends Activity> c, String subCatagoryId) {
		// An empty catagoryId is always sent; subCatagoryId 0 leaves the lists unfiltered in the
		// checks below, while 3 narrows them.
		Intent in = new Intent(app, c).putExtra("catagoryName", "x").putExtra("catagoryId", "").putExtra("subCatagoryId", subCatagoryId);
		Activity a = Robolectric.buildActivity(c, in).setup().get();
		ExpandableListView lv = a.findViewById(R.id.listView1);
		Phone.waitFor(() -> lv.getExpandableListAdapter() != null);
		return lv.getExpandableListAdapter();
	}

	private static List<String> headings(ExpandableListAdapter ad) {
		List<String> h = new ArrayList<String>();
		for (int i = 0; i < ad.getGroupCount(); i++) {
			Object g = ad.getGroup(i);
			// Each list screen uses its own group class, and each class has a string field; a
			// group of any other class fails the last cast with ClassCastException.
			h.add(g instanceof GroupCriminalContact ? ((GroupCriminalContact) g).string
					: g instanceof GroupImportantPersonContact ? ((GroupImportantPersonContact) g).string
					: g instanceof GroupImportantPlacesBuilding ? ((GroupImportantPlacesBuilding) g).string
					: ((GroupCommissionAgent) g).string);
		}
		return h;
	}

	@Test
	public void eachBeatListGroupsTheStationsRowsByBeatWithCounts() {
		// Each heading is the beat name followed by its row count in parentheses.
		List<String> both = Arrays.asList("Sadar Bazar (1)", "Station Road (1)");
		assertEquals(both, headings(beatList(ImprtantPersonListActivity.class, "0")));
		assertEquals(both, headings(beatList(CriminalRecordListActivity.class, "0")));
		assertEquals(both, headings(beatList(ImprtantPlacesAndBuildingListActivity.class, "0")));
		assertEquals(both, headings(beatList(CommissionAgentsAndOthersListActivity.class, "0")));
		// a sub-category narrows the rows; a beat without rows stays, counted 0
		assertEquals(Arrays.asList("Sadar Bazar (1)", "Station Road (0)"), headings(beatList(CriminalRecordListActivity.class, "3")));
	}

	@Test
	public void beatListRowActionsStartCallSmsMapAndPhoto() {
		ExpandableListAdapter ad = beatList(CriminalRecordListActivity.class, "3");
		// Group 0, child 0 is the first row under the first beat, built here with null for both
		// the reused view and the parent.
		View row = ad.getChildView(0, 0, true, null, null);
		assertEquals("Ramesh Yadav", ((TextView) row.findViewById(R.id.txtOfficialName_designation)).getText().toString());
		// Clicking the row opens a dialog whose buttons start the call, SMS and map intents for
		// that row's number and position.
		row.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btncall).performClick();
		assertEquals("tel:9827002001", next(Intent.ACTION_CALL).getDataString());
		d.findViewById(R.id.btnsendmessage).performClick();
		assertEquals("smsto:9827002001", next(Intent.ACTION_VIEW).getDataString());
		d.findViewById(R.id.btnLocate).performClick();
		// The map intent carries the latitude as a four-decimal string under Lati.
		assertEquals("23.2610", next(null).getStringExtra("Lati"));
		row.findViewById(R.id.criminalImageView).performClick();
		// Tapping the photo sends the picture itself as a BitmapImage extra.
		assertNotNull(shadowOf(app).getNextStartedActivity().getParcelableExtra("BitmapImage"));
	}

	private Intent next(String action) {
		// Each call consumes one started activity, so the button checks must run in the same order
		// as the clicks.
		Intent in = shadowOf(app).getNextStartedActivity();
		if (action == null)
			assertEquals(DisplayMapFromLatLong.class.getName(), in.getComponent().getClassName());
		else
			assertEquals(action, in.getAction());
		return in;
	}

	/**
	 * Selects by displayed text and then idles, so selection listeners can refresh dependent
	 * spinners before the next step; an item that is not listed fails the test.
	 */
	private static void select(Spinner s, String item) {
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(item)) {
				s.setSelection(i);
				Phone.idle();
				return;
			}
		throw new AssertionError(item + " not in spinner");
	}

	private AnnonymousSearchActivity search() {
		AnnonymousSearchActivity a = Robolectric.buildActivity(AnnonymousSearchActivity.class,
				new Intent(app, AnnonymousSearchActivity.class).putExtra("Position", "4")).setup().get();
		Spinner catagory = a.findViewById(R.id.spnCatagory);
		// The search is usable once the category spinner has an adapter, and idling lets the
		// initial selections settle.
		Phone.waitFor(() -> catagory.getAdapter() != null);
		Phone.idle();
		return a;
	}

	/** Clicks Search, opens the result screen it asks for and returns the names it lists. */
	private List<String> results(AnnonymousSearchActivity a, Class<? extends Activity> expected) {
		a.findViewById(R.id.btnSearch).performClick();
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), in.getComponent().getClassName());
		Activity r = Robolectric.buildActivity(expected, in).setup().get();
		ListView lv = r.findViewById(R.id.listView1);
		Phone.waitFor(() -> lv.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txtOfficialName_designation)).getText().toString());
		// Kept so the test can click buttons on the rows of the latest result list.
		lastResults = lv;
		return names;
	}

	ListView lastResults;

	@Test
	public void searchShowsOnlyTheMatchingRowsAndAllWidensIt() {
		AnnonymousSearchActivity a = search();
		Spinner station = a.findViewById(R.id.spnPoliceStation), beat = a.findViewById(R.id.spnBeat);
		select(a.findViewById(R.id.spnCatagory), "Criminal Contact");
		select(station, "Kotwali");
		select(beat, "Sadar Bazar");
		// Category, station and beat together narrow the result to one row.
		assertEquals(Arrays.asList("Ramesh Yadav"), results(a, CriminalRecordListActivityAnnonymous.class));
		select(beat, "All");
		// All beats gives both of the station's rows, now in name order.
		assertEquals(Arrays.asList("Kallu Khan", "Ramesh Yadav"), results(a, CriminalRecordListActivityAnnonymous.class));
		select(station, "All");
		// sorted by station name, then by name
		assertEquals(Arrays.asList("Pappu Singh", "Kallu Khan", "Ramesh Yadav"), results(a, CriminalRecordListActivityAnnonymous.class));

		// The agent category has its own result screen; row 1, used below, is the middle entry of
		// three.
		select(a.findViewById(R.id.spnCatagory), "Commision Agent and Other Contact");
		assertEquals(Arrays.asList("Salim Qureshi", "Mahesh Agarwal", "Vinod Jain"), results(a, CommissionAgentsAndOthersListActivityAnnonymous.class));
		View row = lastResults.getAdapter().getView(1, null, lastResults);
		// swipe_button1 to swipe_button3 on a row start call, SMS and map for that row's contact.
		row.findViewById(R.id.swipe_button1).performClick();
		assertEquals("tel:9827004001", next(Intent.ACTION_CALL).getDataString());
		row.findViewById(R.id.swipe_button2).performClick();
		assertEquals("smsto:9827004001", next(Intent.ACTION_VIEW).getDataString());
		row.findViewById(R.id.swipe_button3).performClick();
		assertEquals("23.2603", next(null).getStringExtra("Lati"));
	}

	@Test
	public void searchWithoutCategoriesOrWithAnUnknownCategoryOpensNothing() {
		// With the server down no categories load, so Search starts no screen.
		StandInServer.setDown(true);
		AnnonymousSearchActivity a = search();
		a.findViewById(R.id.btnSearch).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		StandInServer.setDown(false);
		a = search();
		// Category 9 is saved only locally and has no result screen; a fresh search screen is
		// built after the save so that its spinner lists the new category.
		ObservationCatagoryDto other = new ObservationCatagoryDto();
		other.setObjervationCategoryId("9");
		other.setCategoryName("Traffic Contact");
		other.setCity_id("1");
		new ObservationCatagoryServiceClass(app).SaveObservationCatagory(other);
		a = search();
		select(a.findViewById(R.id.spnCatagory), "Traffic Contact");
		a.findViewById(R.id.btnSearch).performClick();
		// Searching an unknown category also starts no screen.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
