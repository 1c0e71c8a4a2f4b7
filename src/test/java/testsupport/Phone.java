package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.standin.StandInServer;

/** The phone's part for tests: the stand-in server up, the manifest's permissions granted, an IMEI, a network, a media store. */
public final class Phone {

	/**
	 * Tests compare an uploaded imeino with IMEI.
	 */
	public static final String IMEI = "356938035643809", USER = "officer1", PASSWORD = "pass123";

	private Phone() {
	}

	public static void setUp() {
		StandInServer.start();
		// The down flag is a static setting that a previous test may have left on, as the offline
		// tests do, so it is cleared here.
		StandInServer.setDown(false);
		StandInServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
			// Granting every requested permission lets the app's permission checks pass without a
			// prompt.
			shadowOf(app).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		setImei(IMEI);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// setNetworkInfo only registers the Wi-Fi entry by type; setActiveNetworkInfo sets what
		// getActiveNetworkInfo returns, and a test passing null there takes the phone offline.
		shadowOf(cm).setActiveNetworkInfo(wifi);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The phone's media scanner, which Intent asks about a file:// camera output (targetSdk 22); it answers with the file's own URI. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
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

	/** GPS on, with a fix: the last known location and an update to the listeners. */
	public static void gpsFix() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.2599);
		here.setLongitude(77.4126);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
	}

	public static void setImei(String imei) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Both the device id and the IMEI are set, so the app reads the same value whichever call
		// it uses.
		shadowOf(tm).setDeviceId(imei);
		shadowOf(tm).setImei(imei);
	}

	/** Idles the main looper and waits until cond holds, at most 20 s; fails otherwise. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling before each check runs what background work has posted to the main thread,
			// which the condition often depends on.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("condition not met within 20 s");
			sleep(50);
		}
	}

	/** Lets the AsyncTasks finish and the main looper run what they posted, until both are quiet. */
	public static void idle() {
		// The executor is cast to ThreadPoolExecutor to read its active count and queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		// The outer loop repeats because looper callbacks may start new tasks; unlike waitFor,
		// reaching the 20 s limit returns quietly instead of failing.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end)
				sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while ((pool.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag keeps the interruption visible to the caller, while the
			// waits keep looping regardless.
			Thread.currentThread().interrupt();
		}
	}
}
