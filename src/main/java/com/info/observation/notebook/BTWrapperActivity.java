/*
 * Runs the printer-pick screen. On create it clears the shared socket, then either reports that
 * there is no adapter, asks the system to switch Bluetooth on, or lists the bonded devices.
 * Tapping a row starts ConnectPrinter, which connects off the UI thread. On success it stores the
 * socket in the static field, returns RESULT_OK and closes; on failure it shows an alert and the
 * user can pick again. Callers start this screen for a result and then read getSocket().
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderex.commons.util.Loger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Lets the user pick a paired Bluetooth printer, connects its serial-port (SPP) socket and keeps it
 * for getSocket(); the socket stays null when nothing was connected (no print).
 */
public class BTWrapperActivity extends Activity {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int REQUEST_ENABLE_BT = 2;
	/**
	 * Static so the connected socket outlives this activity; every caller of getSocket() shares
	 * it, and it is reset each time the screen opens.
	 */
	private static BluetoothSocket mbtSocket = null;

	BluetoothAdapter mBluetoothAdapter;
	/**
	 * Holds the devices in the same order as the names given to the list adapter, so a clicked row
	 * position indexes straight into it.
	 */
	ArrayList<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();
	ListView lstBtDevices;
	TextView txtBtTitle;
	ProgressDialog progressDialog;

	public static BluetoothSocket getSocket() {
		return mbtSocket;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bt_wrapper);
		// Cleared first so a socket from an earlier visit is not handed out if this visit ends
		// without a connection.
		mbtSocket = null;
		txtBtTitle = (TextView) findViewById(R.id.txtBtTitle);
		lstBtDevices = (ListView) findViewById(R.id.lstBtDevices);
		lstBtDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new ConnectPrinter(pairedDevices.get(position)).execute("");
			}
		});

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			txtBtTitle.setText("Bluetooth is not available on this phone");
		} else if (!mBluetoothAdapter.isEnabled()) {
			// In this branch the list is filled only after the user answers the enable prompt, in
			// onActivityResult.
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
		} else {
			ListPairedDevices();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ENABLE_BT) {
			if (mBluetoothAdapter.isEnabled()) {
				ListPairedDevices();
			} else {
				txtBtTitle.setText("Bluetooth is off");
			}
		}
	}

	private void ListPairedDevices() {
		// Cleared before refilling so that row positions keep matching device indexes when the
		// list is rebuilt.
		pairedDevices.clear();
		ArrayList<String> names = new ArrayList<String>();
		for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
			pairedDevices.add(device);
			names.add(device.getName() + "\n" + device.getAddress());
		}
		// With no bonded devices the adapter is still set, empty, and only the title explains why.
		if (names.size() == 0) {
			txtBtTitle.setText("No paired printer found; pair the printer in the Bluetooth settings");
		}
		lstBtDevices.setAdapter(new ArrayAdapter<String>(this, R.layout.spinnertextview, names));
	}

	//-----------Connects the picked printer's serial port in a worker thread---------
	private class ConnectPrinter extends AsyncTask<String, String, String> {
		BluetoothDevice device;
		BluetoothSocket socket;

		public ConnectPrinter(BluetoothDevice device) {
			this.device = device;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(BTWrapperActivity.this, "Connecting printer", "Please Wait", true, false);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Discovery is stopped before connecting, since an ongoing scan slows down the
				// connection.
				mBluetoothAdapter.cancelDiscovery();
				socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
				socket.connect();
				// "OK" is the success marker that onPostExecute checks; any other returned string
				// is the exception text.
				return "OK";
			} catch (IOException e) {
				Loger.e("BTWrapperActivity", "connect failed: " + e);
				// On failure the half-open socket is closed and any close error is ignored, so the
				// returned text is always the connect error.
				try {
					if (socket != null) {
						socket.close();
					}
				} catch (IOException e2) {
				}
				return e.toString();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if ("OK".equals(result)) {
				// The socket is published only here, on the UI thread, and only after a successful
				// connect.
				mbtSocket = socket;
				setResult(RESULT_OK);
				finish();
			} else {
				CommanFunction.AlertBox("Could not connect to the printer " + device.getName(), BTWrapperActivity.this);
			}
			super.onPostExecute(result);
		}
	}
}
