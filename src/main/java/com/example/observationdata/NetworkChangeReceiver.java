/*
 * Starts ObservationDataServiceClass when the device reports a usable network and at least one of
 * four locally stored record sets is non-empty. On each broadcast it looks up the wifi and mobile
 * NetworkInfo entries, then builds one controller per record type and reads its full list. It uses
 * only the list sizes, which are logged and then tested.
 */
package com.example.observationdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.info.observation.data.model.InsertBuildingplaces;
import com.info.observation.data.model.InsertCommissinAgent;
import com.info.observation.data.model.InsertCriminalContact;
import com.info.observation.data.model.InsertImportantPerson;
import com.quarara.data.dbservices.InsertBuildingPlacesController;
import com.quarara.data.dbservices.InsertCommissionAgentController;
import com.quarara.data.dbservices.InsertCriminalContactController;
import com.quarara.data.dbservices.InsertImportantPersonController;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {
	/**
	 * Runs on every broadcast this receiver gets; the intent's contents are ignored and the
	 * current state is queried directly.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// getNetworkInfo is called once per transport type, so wifi and mobile are checked
		// independently.
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Devices without a radio or wifi report no NetworkInfo for that type
		if ((wifi != null && wifi.isAvailable())
				|| (mobile != null && mobile.isAvailable())) {
			Log.e("wifi.isAvailable() || mobile.isAvailable()",
					"wifi.isAvailable() || mobile.isAvailable()");

			// Each controller is built from the receiver's context; its list is only counted here,
			// and later size calls assume it is never null.
			InsertImportantPersonController importantPersonController = new InsertImportantPersonController(
					context);
			ArrayList<InsertImportantPerson> importantPersonsList = importantPersonController
					.ListAllImportantPersons();
			Log.e("importantPersonsList size in network change reciever",
					"importantPersonsList size in network change reciever--"
							+ importantPersonsList.size());

			InsertCriminalContactController criminalContactController = new InsertCriminalContactController(
					context);
			ArrayList<InsertCriminalContact> criminalContactList = criminalContactController
					.ListAllCriminalContact();
			Log.e("criminalContactList size in network change reciever",
					"criminalContactList size in network change reciever--"
							+ criminalContactList.size());

			InsertBuildingPlacesController buildingplacesContactController = new InsertBuildingPlacesController(
					context);
			ArrayList<InsertBuildingplaces> buildingPlacesList = buildingplacesContactController
					.ListAllBuildingAndPlacesContact();
			Log.e("buildingPlacesList size in network change reciever",
					"buildingPlacesList size in network change reciever--"
							+ buildingPlacesList.size());

			InsertCommissionAgentController commissionAgentsContactController = new InsertCommissionAgentController(
					context);
			ArrayList<InsertCommissinAgent> commissionAgentsContactList = commissionAgentsContactController
					.ListAllCommssionAgentsContact();
			Log.e("commissionAgentsContactList size in network change reciever",
					"commissionAgentsContactList size in network change reciever--"
							+ commissionAgentsContactList.size());

			// A single non-empty list is enough, for example sizes 0, 2, 0, 0. When all four are
			// empty, no service is started.
			if (importantPersonsList.size() > 0
					|| criminalContactList.size() > 0
					|| buildingPlacesList.size() > 0
					|| commissionAgentsContactList.size() > 0) {
				// Repeated broadcasts may start the service again; Android delivers each start to
				// the running instance instead of creating a second one.
				Intent in = new Intent(context,
						ObservationDataServiceClass.class);
				context.startService(in);
			}
		}
	}
}
