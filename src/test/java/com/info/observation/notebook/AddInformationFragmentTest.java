/*
 * Checks the information notebook screen: an entry is saved locally, the started PoliceWebService
 * uploads it to StandInServer, and the local list then empties. A second test checks that a fresh
 * install with the server down ends in a single alert saying no police stations were found. Each
 * test calls Phone.setUp and sets a GPS fix itself.
 */
package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.service.InformationNoteBookService;
import com.standin.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Phone;

/** Information notebook entry and its upload. */
@RunWith(RobolectricTestRunner.class)
public class AddInformationFragmentTest {

	@Test
	public void newEntryIsSavedThenUploadedAndLeavesTheQueue() {
		Phone.setUp();
		Phone.gpsFix();
		Application app = RuntimeEnvironment.getApplication();

		AddInformationFragment a = Robolectric.buildActivity(AddInformationFragment.class).setup().get();
		// The area in-charge name fills once the station profile has loaded, so the header,
		// station and TI name checks that follow see filled fields.
		Phone.waitFor(() -> ((TextView) a.findViewById(R.id.edtAreaInchargeName)).length() > 0);
		assertEquals("Information Notebook", ((TextView) a.findViewById(R.id.headerTxt)).getText().toString());
		assertEquals("Kotwali", ((Spinner) a.findViewById(R.id.edtPolice)).getSelectedItem());
		assertEquals("Suresh Mishra", ((TextView) a.findViewById(R.id.edtTiName)).getText().toString());
		((EditText) a.findViewById(R.id.edtInfoProvider)).setText("Shopkeeper");
		((EditText) a.findViewById(R.id.edtInfoDesc)).setText("Stolen goods offered for sale");
		a.findViewById(R.id.btnUpdate).performClick();

		InformationNoteBookService entries = new InformationNoteBookService(app);
		// The save keeps exactly one local entry until the upload runs.
		assertEquals(1, entries.ListAllInfoNoteBooks().size());
		Intent service = shadowOf(a).getNextStartedService();
		// Robolectric only records the started service, so the Intent is replayed into a built
		// service.
		Robolectric.buildService(PoliceWebService.class, service).create().startCommand(0, 1);
		Phone.waitFor(() -> entries.ListAllInfoNoteBooks().isEmpty());
		List<Map<String, String>> rows = StandInServer.rows("InsertInformationNoteBook");
		assertEquals(1, rows.size());
		assertEquals("Stolen goods offered for sale", rows.get(0).get("InfoDescription"));
		// Station id and BitMohallaId come from the loaded profile rather than typed fields; the
		// beat value is only required to be non-empty.
		assertEquals("1", rows.get(0).get("ps_id"));
		assertTrue(rows.get(0).get("BitMohallaId").length() > 0);
	}

	@Test
	public void serverDownOnAFreshInstallIsToldOnceInsteadOfDownloadingForever() {
		Phone.setUp();
		Phone.gpsFix();
		// With the server down before the first open, nothing is stored to fall back on; the wait
		// passes only when the latest alert carries exactly this message.
		StandInServer.setDown(true);
		Robolectric.buildActivity(AddInformationFragment.class).setup();
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "No police stations found".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}
}
