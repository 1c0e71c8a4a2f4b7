/*
 * Checks the e-challan screen from vehicle-number entry through registry lookup, offence
 * selection, saving with a photo, upload by PoliceWebService and printing over Bluetooth. setUp
 * mounts external storage and holds each test until the undertakings spinner has four entries, so
 * the downloaded lists are ready. The long test carries state across its steps: the summary
 * dialog's Print button starts BTWrapperActivity for a result, and the device picked there leaves
 * a socket whose output the test captures. Delivering RESULT_OK back to the challan screen then
 * writes the receipt to that stream. The helpers type the registration parts, toggle offences in
 * the list dialog and answer the camera request.
 */
package com.info.observation.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.service.EChallanService;
import com.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.Phone;

/** E-challan: registry lookup, offences and penalty, save with a photo, summary, upload, receipt print. */
@RunWith(RobolectricTestRunner.class)
public class AddEchallanFragmentTest {

	/**
	 * Rebuilt in setUp for every test, so no test sees another test's screen.
	 */
	AddEchallanFragment a;

	@Before
	public void setUp() {
		Phone.setUp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a = Robolectric.buildActivity(AddEchallanFragment.class).setup().get();
		// offences and seize items are downloaded into their empty tables
		Phone.waitFor(() -> a.spnUndertakings.getAdapter() != null && a.spnUndertakings.getAdapter().getCount() == 4);
	}

	/** The registry fills the owner, two offences sum, save with a photo shows the summary, uploads, prints the receipt. */
	@Test
	public void registeredVehicleIsChallanedUploadedAndPrinted() throws Exception {
		// One bonded device named Printer on an enabled adapter gives the device list exactly one
		// row, which is clicked at position 0 later.
		BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(printer).setName("Printer");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));

		// The registration is typed in four parts, MP, 09 and the two given here, which the
		// summary later shows joined as MP09AB1234.
		typeVehicle("AB", "1234");
		assertEquals("Arvind Mehta|Sunil Mehta|22 Arera Colony|Splendor Plus|HA10EFCHB54321|MBLHA10EZCHB12345|Black|Hero MotoCorp",
				text(R.id.edtOwnerName) + "|" + text(R.id.edtFatherName) + "|" + text(R.id.edtAddress) + "|" + text(R.id.edtModel) + "|"
						+ text(R.id.edtEngine) + "|" + text(R.id.edtChechis) + "|" + text(R.id.edtColor) + "|" + text(R.id.edtManufactured));
		// Offence rows 0 and 2 are ticked, and their penalties add up to 1500, shown with two
		// spaces before Rs.
		tickOffences(0, 2);
		assertEquals("1500  Rs.", text(R.id.edtPenalty));
		((CheckBox) a.findViewById(R.id.chkSame)).setChecked(true);
		((EditText) a.findViewById(R.id.edtLocation)).setText("Arera Colony");

		// Saving without a photo must refuse with the capture prompt and must not show the
		// summary.
		a.findViewById(R.id.btnSaveChallan).performClick();
		assertEquals("Please capture a pitcure first.", message());
		String photo = capturePhoto();
		a.findViewById(R.id.btnSaveChallan).performClick();

		// The summary shows the owner name upper-cased, while the registration and penalty match
		// what the form showed.
		AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("MP09AB1234|ARVIND MEHTA|1500  Rs.", dialogText(summary, R.id.edtRegistration) + "|"
				+ dialogText(summary, R.id.edtOwnerName) + "|" + dialogText(summary, R.id.edtPenalty));

		Intent upload = shadowOf(a).getNextStartedService();
		assertEquals(PoliceWebService.class.getName(), upload.getComponent().getClassName());
		// Robolectric only records started services, so the recorded Intent is replayed into a
		// built service.
		Robolectric.buildService(PoliceWebService.class, upload).create().startCommand(0, 1);
		Phone.waitFor(() -> StandInServer.rows("InsertEChallan").size() == 1);
		Map<String, String> row = StandInServer.rows("InsertEChallan").get(0);
		assertEquals("MP09AB1234", row.get("VehicleRegNo"));
		// ImageNames carries each photo name followed by a comma, here the single captured one.
		assertEquals(photo + ",", row.get("ImageNames"));
		assertNotNull(StandInServer.uploadedFile(photo));
		// A successful upload also takes the challan off the not-uploaded list.
		Phone.waitFor(() -> new EChallanService(a).ListNotUploaded().isEmpty());

		summary.findViewById(R.id.btnPrint).performClick();
		// Print requests a device through BTWrapperActivity for a result; this same Intent is
		// answered further down to trigger the print.
		Intent bt = shadowOf(a).getNextStartedActivityForResult().intent;
		BTWrapperActivity wrapper = Robolectric.buildActivity(BTWrapperActivity.class, bt).setup().get();
		ListView devices = (ListView) wrapper.findViewById(R.id.lstBtDevices);
		shadowOf(devices).performItemClick(0);
		// Picking the device finishes the wrapper, after which its socket is available through
		// getSocket.
		Phone.waitFor(() -> wrapper.isFinishing());
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The overrides copy every write into a byte buffer instead of a pipe, so the receipt text
		// can be read back; both overloads are overridden so that neither single bytes nor blocks
		// reach the pipe.
		shadowOf(BTWrapperActivity.getSocket()).setOutputStream(new PipedOutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				printed.write(b, off, len);
			}
		});
		// RESULT_OK on the original request makes the challan screen print onto the captured
		// socket stream.
		shadowOf(a).receiveResult(bt, Activity.RESULT_OK, null);
		String receipt = printed.toString();
		// The receipt must carry the random challan number that the server row stored, which ties
		// the printed challan to the uploaded one.
		assertTrue(receipt, receipt.contains("E-Challan No : " + row.get("EchallanRandomNo")));
		assertTrue(receipt, receipt.contains("Vehicle Reg : MP09AB1234"));
		assertTrue(receipt, receipt.contains("Penalty Charge : 1500  Rs. /-"));
	}

	/** A number the registry does not know leaves "N/A", which save refuses. */
	@Test
	public void unknownVehicleLeavesNotAvailableAndSaveRefuses() {
		typeVehicle("ZZ", "9999");
		// The lookup still ends, since typeVehicle only needs some owner text, and N/A counts.
		assertEquals("N/A|N/A|N/A", text(R.id.edtOwnerName) + "|" + text(R.id.edtFatherName) + "|" + text(R.id.edtChechis));
		a.findViewById(R.id.btnSaveChallan).performClick();
		assertEquals("Owner name not available", message());
	}

	/** Unticking every offence clears the offences and the penalty (they used to keep the old ones). */
	@Test
	public void untickingAllOffencesClearsOffencesAndPenalty() {
		// Toggling row 1 twice ticks it and then unticks it; with nothing ticked both fields are
		// empty, so the joined text is a lone bar.
		tickOffences(1);
		assertEquals("1000  Rs.", text(R.id.edtPenalty));
		tickOffences(1);
		assertEquals("|", text(R.id.Offences) + "|" + text(R.id.edtPenalty));
	}

	private void typeVehicle(String serial, String number) {
		((EditText) a.findViewById(R.id.edtStateCode)).setText("MP");
		((EditText) a.findViewById(R.id.edtStateCodeNo)).setText("09");
		((EditText) a.findViewById(R.id.edtSerialCode)).setText(serial);
		((EditText) a.findViewById(R.id.edtVehicleRNo)).setText(number);
		// Returns once the lookup has written any owner text, including N/A.
		Phone.waitFor(() -> text(R.id.edtOwnerName).length() > 0);
	}

	/** Opens the offence list, toggles the given rows and closes it with OK. */
	private void tickOffences(int... rows) {
		// The offence field opens a multi-choice list dialog; populateItems builds its rows so
		// that clickOnItem can toggle them.
		a.findViewById(R.id.spnOffence).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d.getListView()).populateItems();
		for (int i : rows) {
			shadowOf(d).clickOnItem(i);
		}
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling after OK lets the offence and penalty text update before the caller reads them.
		Phone.idle();
	}

	/** Answers the camera request with a photo file at the place the app asked for. */
	private String capturePhoto() throws Exception {
		a.findViewById(R.id.btnImageCapture).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(file);
		// Only these four bytes are written; the test needs a file to exist at the requested path.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// Only the file name is returned, which is matched against ImageNames and the server's
		// upload store.
		return file.getName();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String dialogText(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * Message of the most recent alert dialog, used by the save checks to read refusals.
	 */
	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
