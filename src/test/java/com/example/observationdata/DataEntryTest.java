package com.example.observationdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.observation.notebook.CustomHttpClient;
import com.quarara.data.dbservices.InsertCriminalContactController;
import com.standin.StandInServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import testsupport.Phone;

/** Data entry after its sign-in (in LoginTest), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataEntryTest {

	/**
	 * Category spinner positions. The server's category id is the position plus one, as
	 * saveUploadAndFind checks: BUILDING, at position 2, is sent as "3".
	 */
	static final int IMPORTANT = 0, CRIMINAL = 1, BUILDING = 2, AGENT = 3;

	@Before
	public void setUp() {
		Phone.setUp();
		// Runs before every test, so each starts from Phone's reset state with a GPS fix.
		Phone.gpsFix();
	}

	@Test
	public void freshInstallDownloadsReferenceDataAndSavesTheChoice() {
		DataEntryActivity first = Robolectric.setupActivity(DataEntryActivity.class);
		// With no saved preferences, the first screen shown is the settings fragment.
		Fragment settings = shown(first);
		assertTrue(settings instanceof SettingsFragment);
		waitForDownloads();
		View v = settings.getView();
		assertEquals("Kotwali", spinner(v, R.id.edtPolice).getSelectedItem());
		assertEquals(2, spinner(v, R.id.edtPolice).getCount());
		assertEquals("Sadar Bazar", spinner(v, R.id.edtBeat).getSelectedItem());
		assertEquals("Chowk Bazar", spinner(v, R.id.edtArea).getSelectedItem());
		// Kept so the Refresh wait can tell a new alert from this one, since both carry the same
		// message.
		AlertDialog downloaded = ShadowAlertDialog.getLatestAlertDialog();
		menu(first, "Refresh");
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != downloaded && "Please save your prefrences first.".equals(alert()));
		// Picking the second police station reloads the beat and area spinners, as the next two
		// assertions check.
		select(spinner(v, R.id.edtPolice), 1);
		assertEquals("Court Area", spinner(v, R.id.edtBeat).getSelectedItem());
		assertEquals("Judges Colony", spinner(v, R.id.edtArea).getSelectedItem());
		select(spinner(v, R.id.edtCatagory), BUILDING);
		assertEquals("Banks", spinner(v, R.id.edtSubCatagory).getSelectedItem());
		v.findViewById(R.id.btnSave).performClick();
		SharedPreferences sp = app().getSharedPreferences("SettingsSp", 0);
		// The five saved choices are joined with "|" so one assertion compares them all. The ""
		// default makes a missing key fail the match.
		assertEquals("Civil Lines|Court Area|Judges Colony|Building and Places Contact|Banks", sp.getString("Police_Station", "") + "|"
				+ sp.getString("Beat", "") + "|" + sp.getString("Area", "") + "|" + sp.getString("Catagory", "") + "|" + sp.getString("Sub_Catagory", ""));

		// Save starts a new DataEntryActivity, and building it from that started intent is how the
		// test reaches the next screen.
		DataEntryActivity next = Robolectric.buildActivity(DataEntryActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		assertTrue(shown(next) instanceof BuildingPlacesFragment);
		menu(next, "Outbox");
		assertTrue(shown(next) instanceof OutBoxFragment);
		// Choosing Outbox while it is already shown keeps the outbox.
		menu(next, "Outbox");
		assertTrue(shown(next) instanceof OutBoxFragment);
		menu(next, "Settings");
		assertTrue(shown(next) instanceof SettingsFragment);
		// Add Details returns to the form for the category saved above.
		menu(next, "Add Details");
		assertTrue(shown(next) instanceof BuildingPlacesFragment);
	}

	@Test
	public void refreshWithTheServerDownKeepsTheReferenceData() {
		DataEntryActivity a = Robolectric.setupActivity(DataEntryActivity.class);
		waitForDownloads();
		AlertDialog downloaded = ShadowAlertDialog.getLatestAlertDialog();
		// With the server down, Refresh still ends on the same alert, and the lists from the first
		// download stay in the spinners.
		StandInServer.setDown(true);
		menu(a, "Refresh");
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != downloaded && "Please save your prefrences first.".equals(alert()));
		View v = shown(a).getView();
		assertEquals(2, spinner(v, R.id.edtPolice).getCount());
		assertEquals("Sadar Bazar", spinner(v, R.id.edtBeat).getSelectedItem());
		assertEquals("Chowk Bazar", spinner(v, R.id.edtArea).getSelectedItem());
		select(spinner(v, R.id.edtCatagory), BUILDING);
		assertEquals("Banks", spinner(v, R.id.edtSubCatagory).getSelectedItem());
	}

	@Test
	public void importantPersonGoesFromOutboxToTheNotebook() throws Exception {
		saveUploadAndFind(IMPORTANT, R.id.btnImage, new int[] { R.id.impPersonName, R.id.impPersonDesignation, R.id.impPersonContactNo,
				R.id.impPersonAddress }, "InsertObservationImportantPerson", "GetObservationImportantPerson", "Naresh Dubey");
	}

	@Test
	public void criminalContactWithCrimeTypesGoesFromOutboxToTheNotebook() throws Exception {
		Map<String, String> row = saveUploadAndFind(CRIMINAL, R.id.imageCriminal, new int[] { R.id.criminalName, R.id.criminalFatherName,
				R.id.contactNo, R.id.address }, "InsertObservationCriminalPerson", "GetObservationCriminalPerson", "Naresh Dubey");
		// The one crime fill picks (the first item) is stored with a trailing comma.
		assertEquals("Theft,", row.get("Crime"));
		assertEquals("0", row.get("CriminalPersonId"));
	}

	@Test
	public void buildingPlaceGoesFromOutboxToTheNotebook() throws Exception {
		saveUploadAndFind(BUILDING, R.id.imageBuilding, new int[] { R.id.name, R.id.officer_ManagerName, R.id.mobileNo, R.id.address },
				"InsertObservationBuildingPlace", "GetObservationBuildingPlace", "Naresh Dubey");
	}

	@Test
	public void commissionAgentGoesFromOutboxToTheNotebook() throws Exception {
		saveUploadAndFind(AGENT, R.id.imageCommission, new int[] { R.id.nameEdt, R.id.fatherNameEdt, R.id.mobileNoEdt, R.id.addressEdt },
				"InsertObservationCommisionAgentAndOther", "GetObservationCommisionAgentAndOther", "Naresh Dubey");
	}

	@Test
	public void recordWaitsInTheOutboxUntilTheNetworkReturns() throws Exception {
		DataEntryActivity a = settle(AGENT);
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getActiveNetworkInfo();
		// A null active network makes the phone offline. The wifi info is kept so it can be
		// restored below.
		shadowOf(cm).setActiveNetworkInfo(null);
		fill(a, new int[] { R.id.nameEdt, R.id.fatherNameEdt, R.id.mobileNoEdt, R.id.addressEdt }, "Naresh Dubey");
		takePhoto(a, R.id.imageCommission);
		shown(a).getView().findViewById(R.id.btnUpdate).performClick();
		runStartedService();
		// Offline, the service runs but the record stays in the outbox and the server gets no row.
		assertEquals("1", outboxCount(a));
		assertEquals(0, StandInServer.rows("InsertObservationCommisionAgentAndOther").size());

		shadowOf(cm).setActiveNetworkInfo(wifi);
		// The connectivity broadcast must lead to a new start request; otherwise the assertNotNull
		// in runStartedService fails.
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		runStartedService();
		assertEquals("0", outboxCount(a));
		assertEquals(1, StandInServer.rows("InsertObservationCommisionAgentAndOther").size());
	}

	@Test
	public void formNamesTheMissingOrWrongField() throws Exception {
		DataEntryActivity a = settle(CRIMINAL);
		View v = shown(a).getView();
		// An empty name blanks only the first field; the other fields still get values.
		fill(a, new int[] { R.id.criminalName, R.id.criminalFatherName, R.id.contactNo, R.id.address }, "");
		v.findViewById(R.id.btnUpdate).performClick();
		assertEquals("Please enter criminal name", alert());
		fill(a, new int[] { R.id.criminalName, R.id.criminalFatherName, R.id.contactNo, R.id.address }, "Naresh Dubey");
		// Nine digits are refused; the ten-digit number below passes, and then the missing photo
		// is reported.
		text(v.findViewById(R.id.contactNo), "982700900");
		v.findViewById(R.id.btnUpdate).performClick();
		assertEquals("Please enter a valid contact number", alert());
		text(v.findViewById(R.id.contactNo), "9827009001");
		v.findViewById(R.id.btnUpdate).performClick();
		assertEquals("Please capture an image to save data", alert());
		// None of the three refused saves left a row in the local criminal-contact table.
		assertEquals(0, new InsertCriminalContactController(a).ListAllCriminalContact().size());
	}

	@Test
	public void resetThenLeavingTheFormDuringTheLocationWaitLeavesNoGpsRunning() {
		DataEntryActivity a = settle(IMPORTANT);
		// Reset and then leaving the form while it waits for a location must leave no GPS request
		// registered.
		shown(a).getView().findViewById(R.id.btnReset).performClick();
		menu(a, "Outbox");
		Phone.idle();
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}

	/** Fills a form of the category, two photos, saves, uploads; checks outbox, server and the notebook's Get key. */
	Map<String, String> saveUploadAndFind(int category, int photoButton, int[] fields, String key, String getKey, String name)
			throws Exception {
		// The outbox count goes from "1" after Save to "0" after the service runs. The server must
		// then hold exactly one row with both photos uploaded, and the Get request must return the
		// name.
		DataEntryActivity a = settle(category);
		fill(a, fields, name);
		takePhoto(a, photoButton);
		takePhoto(a, photoButton);
		shown(a).getView().findViewById(R.id.btnUpdate).performClick();
		assertEquals("1", outboxCount(a));
		runStartedService();
		assertEquals("0", outboxCount(a));

		List<Map<String, String>> rows = StandInServer.rows(key);
		assertEquals(1, rows.size());
		// ImagePath holds the two photo names joined by commas, and each must match a file the
		// server received.
		String[] photos = rows.get(0).get("ImagePath").split(",");
		assertEquals(2, photos.length);
		assertNotNull(StandInServer.uploadedFile(photos[0]));
		assertNotNull(StandInServer.uploadedFile(photos[1]));
		assertEquals("1", rows.get(0).get("ps_id"));
		// For example, CRIMINAL (1) must arrive as "2".
		assertEquals(String.valueOf(category + 1), rows.get(0).get("ObjervationCategoryId"));

		// The Get request asks for sub-category 0 and station 1 with the phone's IMEI, and its
		// response text must contain the name typed into the form.
		ArrayList<NameValuePair> get = new ArrayList<NameValuePair>();
		get.add(new BasicNameValuePair("key", getKey));
		get.add(new BasicNameValuePair("ObjervationCategoryId", String.valueOf(category + 1)));
		get.add(new BasicNameValuePair("ObjervationSubCategoryId", "0"));
		get.add(new BasicNameValuePair("ps_id", "1"));
		get.add(new BasicNameValuePair("imeino", Phone.IMEI));
		assertTrue(CustomHttpClient.executeHttpPost(com.info.observation.notebook.CommanFunction.ObservationHandler, get).contains(name));
		return rows.get(0);
	}

	/** A fresh install: settings download, the category chosen and saved; returns the data-entry screen then shown. */
	DataEntryActivity settle(int category) {
		DataEntryActivity first = Robolectric.setupActivity(DataEntryActivity.class);
		waitForDownloads();
		View v = shown(first).getView();
		select(spinner(v, R.id.edtCatagory), category);
		v.findViewById(R.id.btnSave).performClick();
		// The Save click started this activity, built here from that intent.
		DataEntryActivity a = Robolectric.buildActivity(DataEntryActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		Phone.idle();
		return a;
	}

	void fill(DataEntryActivity a, int[] fields, String name) {
		View v = shown(a).getView();
		// Values in field order: name, father's name, a ten-digit number, an address. Callers pass
		// at most four field ids.
		String[] values = { name, "Ram Dubey", "9827009001", "14 Chowk Bazar" };
		for (int i = 0; i < fields.length; i++)
			text(v.findViewById(fields[i]), name.equals("") && i == 0 ? "" : values[i]);
		// Only the criminal form has a crime view. This picks the first crime and confirms, and is
		// skipped when the name is empty.
		if (v.findViewById(R.id.crime) != null && !name.equals("")) {
			v.findViewById(R.id.crime).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Phone.idle();
		}
	}

	/** The camera: the test writes the picture where the intent asks and delivers the result. */
	void takePhoto(DataEntryActivity a, int button) throws Exception {
		// Two photos taken in the same millisecond would share a name, so the short sleep keeps
		// them apart.
		Thread.sleep(5); // image names are the clock's milliseconds
		shown(a).getView().findViewById(button).performClick();
		ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a real 64×48 JPEG to the path the intent's EXTRA_OUTPUT uri names, as a camera
		// app would.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		// The result carries no data because the picture is already at the requested uri.
		shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
		Phone.idle();
	}

	/** What the phone does with startService: one service instance takes every start request. */
	static void runStartedService() {
		// Idling first lets queued startService calls be recorded before they are read.
		Phone.idle();
		ShadowApplication shadow = shadowOf(app());
		Intent start = shadow.getNextStartedService();
		assertNotNull(start);
		// The service is created once, and every queued start request is then delivered to that
		// same instance through startCommand.
		ServiceController<ObservationDataServiceClass> service = Robolectric.buildService(ObservationDataServiceClass.class, start).create();
		for (; start != null; start = shadow.getNextStartedService())
			service.withIntent(start).startCommand(0, 1);
		// The service stopping itself marks its work as finished.
		Phone.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		Phone.idle();
	}

	static void waitForDownloads() {
		// Matches the latest alert by message alone, so the Refresh waits also check that the
		// dialog is a new one.
		Phone.waitFor(() -> "Please save your prefrences first.".equals(alert()));
	}

	static void menu(DataEntryActivity a, String title) {
		// The menu button opens a popup whose tracks list holds one row per entry. Each row whose
		// title equals the given text is clicked, and rows without a title view are skipped.
		shown(a).getView().findViewById(R.id.btnchangeview).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			TextView t = (TextView) tracks.getChildAt(i).findViewById(R.id.tv_title);
			if (t != null && title.equals(t.getText().toString()))
				tracks.getChildAt(i).performClick();
		}
		Phone.idle();
	}

	static Fragment shown(DataEntryActivity a) {
		// Runs committed but pending fragment transactions, so a fragment just switched in is the
		// one found.
		a.getSupportFragmentManager().executePendingTransactions();
		return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	static String outboxCount(DataEntryActivity a) {
		Fragment f = shown(a);
		// Fails unless the outbox fragment is shown, so callers must already be on the outbox
		// screen.
		assertTrue(f instanceof OutBoxFragment);
		return ((TextView) f.getView().findViewById(R.id.outBoxCount)).getText().toString();
	}

	static Spinner spinner(View v, int id) {
		return (Spinner) v.findViewById(id);
	}

	static void select(Spinner s, int position) {
		s.setSelection(position);
		// Idling lets the selection listener run, so spinners that depend on this one are reloaded
		// before they are read.
		Phone.idle();
	}

	static void text(View v, String s) {
		((TextView) v).setText(s);
	}

	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" before any dialog exists, so the wait conditions can compare it without a
		// null check.
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
