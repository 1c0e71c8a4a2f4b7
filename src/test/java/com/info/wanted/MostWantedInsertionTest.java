package com.info.wanted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.observation.dto.ImeiNoCheckDto;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import testsupport.Phone;

/** J15: a notice filled in the form is stored, then uploaded with key InsertMostWanted. */
@RunWith(RobolectricTestRunner.class)
public class MostWantedInsertionTest {

	/** The phone's media store: the camera intent's file:// output is offered to it to scan (targetSdk 22). */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String authority, String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		Phone.setUp();
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	@Test
	public void savedNoticeIsUploaded() throws Exception {
		ImeiNoCheckDto profile = new ImeiNoCheckDto();
		profile.setPs_id("1");
		profile.setPs_name("Kotwali");
		MostWantedInsertionFragment form = Robolectric.setupActivity(MostWantedInsertionFragment.class);
		new ImeiNoCheckServiceClass(form).SaveImeiNoCheckStates(profile);

		form.findViewById(R.id.btnSave).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, new MostWantedControllerClass(form).ListAllInsertionMostWanted().size());

		((EditText) form.findViewById(R.id.edtCriminalName)).setText("Pappu Yadav");
		((EditText) form.findViewById(R.id.edtCrimeDetail)).setText("Chain snatching");
		((EditText) form.findViewById(R.id.edtLastSeen)).setText("New Market");
		form.findViewById(R.id.btnImage).performClick();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		form.findViewById(R.id.btnSave).performClick();
		assertTrue(form.isFinishing());
		assertEquals(1, new MostWantedControllerClass(form).ListAllInsertionMostWanted().size());

		Intent service = shadowOf(form).getNextStartedService();
		assertEquals(PoliceWebService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(PoliceWebService.class, service).create().startCommand(0, 1);
		Phone.waitFor(() -> StandInServer.rows("InsertMostWanted").size() == 1);
		Map<String, String> row = StandInServer.rows("InsertMostWanted").get(0);
		assertEquals("Pappu Yadav", row.get("CriminalName"));
		assertEquals("1", row.get("ps_id"));
		assertEquals(Phone.IMEI, row.get("imeino"));
		assertEquals(photo.getName() + ",", row.get("ImagePath"));
		assertNotNull(StandInServer.uploadedFile(photo.getName()));
		Phone.waitFor(() -> new MostWantedControllerClass(form).ListAllInsertionMostWanted().isEmpty());
	}
}
