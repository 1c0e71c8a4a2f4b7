package com.info.wanted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.observation.dto.ImeiNoCheckDto;
import com.info.observation.notebook.AddMostWantedFragment;
import com.info.observation.notebook.MostWantedDisplayActivity;
import com.info.observation.notebook.MostWantedInsertionFragment;
import com.info.observation.notebook.PoliceWebService;
import com.info.observation.notebook.R;
import com.info.service.MostWantedControllerClass;
import com.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import testsupport.Phone;

/** The most-wanted list from the server, narrowed by name (each search over all stored people), a row's detail with its photo; offline from the cache; a person added through the form comes back after upload. */
@RunWith(RobolectricTestRunner.class)
public class MostWantedListTest {

	@Before
	public void setUp() {
		Phone.setUp();
	}

	@Test
	public void listShowsServerPeopleNarrowsByNameAndOpensDetail() {
		AddMostWantedFragment list = Robolectric.setupActivity(AddMostWantedFragment.class);
		EditText search = (EditText) list.findViewById(R.id.inputSearch);
		ListView rows = waitForRows(list, 3);
		assertEquals("Bhura Gurjar", name(rows, 0));

		search.setText("Zorawar");
		Phone.waitFor(() -> rows.getAdapter().getCount() == 0);
		search.setText("bh");
		// "bh" matches a name beginning "Bh", so the filter ignores case.
		Phone.waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("Bhura Gurjar", name(rows, 0));
		search.setText("ka");
		// The count stays 1 while the name changes, so the condition checks both.
		Phone.waitFor(() -> rows.getAdapter().getCount() == 1 && name(rows, 0).equals("Kamla Bai"));

		rows.getAdapter().getView(0, null, rows).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(MostWantedDisplayActivity.class.getName(), detail.getComponent().getClassName());
		MostWantedDisplayActivity shown = Robolectric.buildActivity(MostWantedDisplayActivity.class, detail).setup().get();
		assertEquals("Kamla Bai", text(shown, R.id.criminalNameTxt));
		assertEquals("2014-01-20", text(shown, R.id.wantedSinceDateTxt));
		assertEquals("Female", text(shown, R.id.genderTxt));
		ImageView photo = (ImageView) shown.findViewById(R.id.imageView1);
		// The photo loads after the screen opens; the wait ends once the bitmap no longer comes
		// from the noimage resource.
		Phone.waitFor(() -> shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromResId() != R.drawable.noimage);

		search.setText("");
		Phone.waitFor(() -> rows.getAdapter().getCount() == 3);
	}

	@Test
	public void offlineListComesFromTheLastDownload() {
		// This first load must succeed online so there is a stored copy for the offline runs
		// below.
		waitForRows(Robolectric.setupActivity(AddMostWantedFragment.class), 3);
		StandInServer.setDown(true);
		// With the server down but the network still active, the three rows still appear.
		waitForRows(Robolectric.setupActivity(AddMostWantedFragment.class), 3);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// No active network now, and the rows are read without waiting, so the list must be filled
		// during setup.
		AddMostWantedFragment offline = Robolectric.setupActivity(AddMostWantedFragment.class);
		ListView rows = (ListView) offline.findViewById(R.id.listView1);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Jaggu Dada", name(rows, 2));
	}

	@Test
	public void addedPersonAppearsInTheListAfterUpload() throws Exception {
		ImeiNoCheckDto profile = new ImeiNoCheckDto();
		profile.setPs_id("1");
		profile.setPs_name("Kotwali");
		// The saved profile supplies the ps_id that the upload must carry.
		new ImeiNoCheckServiceClass(RuntimeEnvironment.getApplication()).SaveImeiNoCheckStates(profile);
		AddMostWantedFragment list = Robolectric.setupActivity(AddMostWantedFragment.class);
		waitForRows(list, 3);
		list.findViewById(R.id.addMostWanted).performClick();
		MostWantedInsertionFragment form = Robolectric.buildActivity(MostWantedInsertionFragment.class,
				shadowOf(list).getNextStartedActivity()).setup().get();

		form.findViewById(R.id.btnSave).performClick();
		// Saving an empty form shows an alert and stores nothing locally.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, new MostWantedControllerClass(form).ListAllInsertionMostWanted().size());

		((EditText) form.findViewById(R.id.edtCriminalName)).setText("Pappu Yadav");
		((EditText) form.findViewById(R.id.edtCrimeDetail)).setText("Chain snatching");
		form.findViewById(R.id.btnImage).performClick();
		// No real camera answers this intent; the test writes a 40 by 40 JPEG to the file named in
		// EXTRA_OUTPUT and reports RESULT_OK itself.
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		form.findViewById(R.id.btnSave).performClick();
		// A complete save finishes the form and starts a service, whose intent is replayed below.
		assertTrue(form.isFinishing());

		Intent service = shadowOf(form).getNextStartedService();
		Robolectric.buildService(PoliceWebService.class, service).create().startCommand(0, 1);
		// The local insertion list empties only after the server has taken the row.
		Phone.waitFor(() -> new MostWantedControllerClass(form).ListAllInsertionMostWanted().isEmpty());
		Map<String, String> row = StandInServer.rows("InsertMostWanted").get(0);
		assertEquals("1", row.get("ps_id"));
		assertEquals(Phone.IMEI, row.get("imeino"));
		// The photo reaches the server under the same file name it had on the phone.
		assertNotNull(StandInServer.uploadedFile(photo.getName()));

		ListView rows = waitForRows(Robolectric.setupActivity(AddMostWantedFragment.class), 4);
		assertEquals("Pappu Yadav", name(rows, 3));
		// After the upload, the stored person points to the server's copy under "/uploads/".
		assertTrue(new MostWantedControllerClass(form).ListAllMostWanted().get(3).getImagePath().endsWith("/uploads/" + photo.getName()));
	}

	static ListView waitForRows(AddMostWantedFragment list, int count) {
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		// The adapter is null until the list is first filled, so it is checked before counting.
		Phone.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
		return rows;
	}

	static String name(ListView rows, int position) {
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.criminalNameTxt)).getText().toString();
	}

	private static String text(MostWantedDisplayActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
