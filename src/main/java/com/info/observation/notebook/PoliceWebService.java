package com.info.observation.notebook;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Uploads the stored records (crimes, information entries, e-challans, most-wanted notices). */
public class PoliceWebService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
