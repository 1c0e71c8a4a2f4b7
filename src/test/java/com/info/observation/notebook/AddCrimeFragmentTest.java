/*
 * Exercises the add-crime screen end to end: typed fields, photos supplied by answering the camera
 * request, and a save that queues a record in NewCrimeServiceClass. The PoliceWebService that the
 * save starts then uploads the record to StandInServer and empties the queue. Each test starts
 * from Phone.setUp and a GPS fix, and open returns only after the crime-type spinner has entries,
 * which later steps rely on. takePhoto plays the camera's part, and assertViewerShowsPhoto follows
 * a thumbnail tap into the slider viewer. The last test checks that the downloads of crime types,
 * stations and criminals depend on the stored version, including when the server is down.
 */
package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.devsmart.android.ui.HorizontalListView;
import com.info.chatbook.ChatListClass;
import com.info.observation.dto.Crime_Type_Dto;
import com.info.observation.dto.NewCrimeDto;
import com.info.service.Crime_Type_Service;
import com.info.service.NewCrimeServiceClass;
import com.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.Phone;

/** Add crime and its upload, through the screen and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddCrimeFragmentTest {

	/**
	 * Set in setUp after Phone.setUp; used by queued() and by the preference edits in the version
	 * test.
	 */
	Application app;

	@Before
	public void setUp() {
		Phone.setUp();
		Phone.gpsFix();
		app = RuntimeEnvironment.getApplication();
	}

	static AddCrimeFragment open() {
		AddCrimeFragment a = Robolectric.buildActivity(AddCrimeFragment.class).setup().get();
		// The spinner entries come from a download, so returning earlier would leave later
		// selections and the submit with empty lists.
		Phone.waitFor(() -> ((Spinner) a.findViewById(R.id.edtCrime)).getCount() > 0);
		return a;
	}

	/**
	 * Collects every entry's toString, so tests can check membership without knowing the adapter's
	 * item type.
	 */
	static List<String> items(Activity a, int spinnerId) {
		Spinner s = (Spinner) a.findViewById(spinnerId);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < s.getCount(); i++)
			items.add(s.getItemAtPosition(i).toString());
		return items;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The camera: writes the picture where the screen asked and answers RESULT_OK. */
	static String takePhoto(Activity a, int color) throws Exception {
		// The screen must start an image-capture request that carries an output Uri; the test
		// writes the JPEG to that path and then delivers RESULT_OK with no data Intent, so the
		// screen has to read the picture from the path it chose itself.
		a.findViewById(R.id.btnImage).performClick();
		ShadowActivity shadow = shadowOf(a);
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 640x480 picture filled with a single colour, so the red and blue shots are distinct
		// files.
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		FileOutputStream file = new FileOutputStream(out.getPath());
		picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		Thread.sleep(5); // image names are the clock's milliseconds
		// The last path segment is the file name the app chose, which the queued record and the
		// server's upload store are checked against.
		return out.getLastPathSegment();
	}

	/**
	 * Reads the pending-crime table again on every call, so it reflects deletions made after the
	 * service's upload.
	 */
	List<NewCrimeDto> queued() {
		return new NewCrimeServiceClass(app).ListAllCrimes();
	}

	@Test
	public void newCrimeWithTwoPhotosIsSavedThenUploadedAndLeavesTheQueue() throws Exception {
		AddCrimeFragment a = open();
		// The station is already selected when the screen opens; the test never picks it.
		assertEquals("Kotwali", ((Spinner) a.findViewById(R.id.edtPolice)).getSelectedItem());
		type(a, R.id.edtCrimeNo, "112/2026");
		type(a, R.id.edtSection, "379 IPC");
		type(a, R.id.edtComment, "Motorcycle stolen near the market");
		String first = takePhoto(a, Color.RED);
		String second = takePhoto(a, Color.BLUE);
		a.findViewById(R.id.btnUpdate).performClick();

		assertEquals(1, queued().size());
		// Photo names are joined in capture order, each followed by a comma: two shots give
		// first,second, with a trailing comma.
		assertEquals(first + "," + second + ",", queued().get(0).getPImg());
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(PoliceWebService.class.getName(), service.getComponent().getClassName());
		// The save both starts the upload service and returns to HomeScreen; Robolectric records a
		// started service but does not run it, so the test builds and starts it below.
		assertEquals(HomeScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// startCommand(0, 1) passes flags 0 and start id 1.
		Robolectric.buildService(PoliceWebService.class, service).create().startCommand(0, 1);
		Phone.waitFor(() -> queued().isEmpty());
		List<Map<String, String>> rows = StandInServer.rows("InsertNewCrime");
		assertEquals(1, rows.size());
		assertEquals("112/2026", rows.get(0).get("CrimeNo"));
		// Crime type and station id are never typed, so these values come from the spinners'
		// current selections.
		assertEquals("Theft", rows.get(0).get("CrimeType"));
		assertEquals("1", rows.get(0).get("PoilicStationID"));
		assertEquals(Phone.IMEI, rows.get(0).get("imeino"));
		assertNotNull(StandInServer.uploadedFile(first));
		assertNotNull(StandInServer.uploadedFile(second));
	}

	@Test
	public void tappedThumbnailOpensTheViewerOnThePhotoWithOrWithoutExternalStorage() throws Exception {
		AddCrimeFragment a = open();
		takePhoto(a, Color.RED);
		assertViewerShowsPhoto(a, 0);
		// Mounting external storage between the two shots covers both storage states the screen
		// can save under; the second thumbnail sits at index 1.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		takePhoto(a, Color.BLUE);
		assertViewerShowsPhoto(a, 1);
	}

	static void assertViewerShowsPhoto(AddCrimeFragment a, int thumbnail) {
		((HorizontalListView) a.findViewById(R.id.listImgReciept_techcaptured)).performItemClick(null, thumbnail, thumbnail);
		Intent viewer = shadowOf(a).getNextStartedActivity();
		// The viewer receives a comma-terminated path list; removing the commas leaves the single
		// path of the tapped photo.
		String path = viewer.getStringExtra("imageName").replace(",", "");
		assertTrue(new File(path).exists());
		// visible() lets the pager lay out its first page so child 0 can be read.
		ViewPager pager = (ViewPager) Robolectric.buildActivity(com.info.imageslider.FullScreenViewActivity.class, viewer)
				.setup().visible().get().findViewById(R.id.pager);
		ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.imgDisplay);
		assertEquals(1024, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth()); // the saved photo, scaled to 1024 wide
	}

	@Test
	public void missingFieldShowsItsMessageAndSavesNothing() {
		AddCrimeFragment a = open();
		type(a, R.id.edtCrimeNo, "113/2026");
		type(a, R.id.edtComment, "No section given");
		a.findViewById(R.id.btnUpdate).performClick();

		// The crime number and comment are filled but the section is blank, so the section message
		// is the one expected.
		assertEquals("please enter section", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(queued().isEmpty());
		// No started service confirms that nothing was sent for upload.
		assertEquals(null, shadowOf(a).getNextStartedService());
	}

	@Test
	public void footerButtonsOpenChatsAndContacts() {
		AddCrimeFragment a = open();
		// Each footer button starts its list screen; the next started activity is consumed after
		// each click, so the two checks do not see each other's Intent.
		a.findViewById(R.id.btnimgChats).performClick();
		assertEquals(ChatListClass.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btnimgContacts).performClick();
		assertEquals(ContactsListClass.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void versionCheckSkipsTheDownloadsWhileCurrentAndRepeatsThemWhenChanged() {
		// The first open downloads and stores the lists and records the current version; finishing
		// it keeps the stored data for the next open.
		open().finish();
		Crime_Type_Dto local = new Crime_Type_Dto();
		local.setCrimeType("Kept locally");
		// This row is saved only to the local table, so it shows whether the next open
		// re-downloads the list (which drops the row) or reuses the stored table.
		new Crime_Type_Service(app).Save(local);

		// The row is still listed, so an unchanged version skipped the download.
		assertTrue(items(open(), R.id.edtCrime).contains("Kept locally"));

		// Overwriting the stored version with a different value makes the next open download again
		// and replace the table: the local row disappears and the server's types appear.
		app.getSharedPreferences("station_crime_criminal_version", Context.MODE_PRIVATE).edit()
				.putString("version", "older").commit();
		List<String> downloaded = items(open(), R.id.edtCrime);
		assertFalse(downloaded.contains("Kept locally"));
		assertTrue(downloaded.contains("Theft"));

		app.getSharedPreferences("station_crime_criminal_version", Context.MODE_PRIVATE).edit()
				.putString("version", "older").commit();
		// The version differs again but the server is down, so all three spinners must fill from
		// the lists stored earlier.
		StandInServer.setDown(true);
		AddCrimeFragment offline = open();
		assertTrue(items(offline, R.id.edtCrime).contains("Theft"));
		assertTrue(items(offline, R.id.edtPolice).contains("Kotwali"));
		assertFalse(items(offline, R.id.edtCriminal).isEmpty());
	}
}
