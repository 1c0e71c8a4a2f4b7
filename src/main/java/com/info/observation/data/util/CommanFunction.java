/*
 * Gathers app-wide static helpers and settings: service endpoints and preference keys, dialog
 * shortcuts, storage lookup, bitmap scaling and JPEG compression, timestamp file names, a network
 * check, app exit and recursive font setting. CompressImage relies on getFileLocation to pick its
 * target file, and getFileLocation writes into the shared static root, dir and file fields on
 * every call, so those fields hold whatever the most recent lookup left. All state is static, so
 * every caller shares it.
 */
package com.info.observation.data.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CommanFunction {

	public static String disID = "0";

	public static String HandlerURL = "http://tracker.example/exptrack/BeTracker.ashx";

	public static String HandlerGPSURL = "http://locator.example/tracking/Login.ashx";
	public static final String HandlerURLAdd =
			"http://apphost.example/election/MobileHandlerElectionApp.ashx";

	public static final String AddURL = "http://apphost.example/election/MobileHandlerElectionApp.ashx?key=getAd";

    public static final String uploaderHandler = "http://apphost.example/election/UploadFeedbackImage.ashx";

	public static final String IMAGEURL = "http://apphost.example/election";

	/**
	 * These three station handlers hold the same endpoint and, not being final, can be pointed
	 * elsewhere at runtime.
	 */
	public static String HandlerPoliceStation = "http://stationhub.example/Login.ashx";
	public static String HandlerCriminalType = "http://stationhub.example/Login.ashx";
	public static String HandlerCrimeType = "http://stationhub.example/Login.ashx";
	public static String UploadHandler = "http://apphost.example/bhopalpolice/UPloaderEChallan.ashx";

	public static String ImagedownloaderHandler = "http://stationhub.example/PushNotification";
	public static String ObservationHandler = "http://stationhub.example/MPPoliceAllHandler.ashx";

	public static final String PREFS_NAME = "PFile";
	public static final String PREF_MOBILENO = "mobileNo";
	public static final String PREF_PASSWORD = "password";
	public static final String PREF_USERNAME = "username";
	/**
	 * Holds the same key string as PREF_MOBILENO, so both constants read and write one preference
	 * entry.
	 */
	public static final String PREF_DEVICEKEY = "mobileNo";
	public static final String PREF_CHECKED = "checked";
	public static final String PREFS_Key = "KeyFile";
	public static final String PREFS_MOBILE = "MFile";

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static File file = null;
	public static File dir = null;
	public static File root = null;

	public static ArrayList<NameValuePair> postParameters;

	public static void AboutBox(String Msg, Context con) {
		new AlertDialog.Builder(con).setTitle("Massage!").setMessage(Msg)
				.setPositiveButton("OK", null).show();
	}

	public static void AlertBox(String Msg, Context con) {
		new AlertDialog.Builder(con).setTitle("Alert").setMessage(Msg)
				.setPositiveButton("OK", null).show();
	}

	public static File getFileLocation(Context con, String fileName) {

		// External storage is used only when it is mounted and writable; otherwise the app's
		// private files directory becomes the root.
		if (isSdPresent() && Environment.getExternalStorageDirectory().canWrite()) {
			root = Environment.getExternalStorageDirectory();
		} else {
			root = con.getFilesDir();
		}
		file = null;
		try {
			// If the root cannot be written, or any step throws, the method returns null; the
			// MpPolice folder is created on first use and reused after.
			if (root.canWrite()) {
				dir = new File(root.getAbsoluteFile() + "/MpPolice");
				if (dir.exists()) {
					file = new File(dir, fileName);
				} else {
					dir.mkdir();
					file = new File(dir, fileName);
				}
			}
		} catch (Exception e) {

		}
		return file;
	}

	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth,
			float newHeight) {
		Log.e("Bitmap in scaleBitmap method is:",
				"Bitmap in scaleBitmap method is: " + bitmapToScale);
		if (bitmapToScale == null)
			return null;
		Bitmap scaledBitmap = null;
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();

		Matrix matrix = new Matrix();
		// Scale factors are float ratios of target to source size, e.g. a 200x100 bitmap asked for
		// 100x100 gets 0.5 horizontally and 1.0 vertically.
		matrix.postScale(newWidth / width, newHeight / height);
		scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);

		Log.e("scaled bitmap to be returned from scaleBitmap method is: ",
				"scaled bitmap to be returned from scaleBitmap method is: "
						+ scaledBitmap);
		return scaledBitmap;
	}

	public static void CompressImage(Bitmap image2, Context context,
			String ImageName) {

		String imagepath = getFileLocation(context, ImageName).toString();
		File file = new File(imagepath);
		try {
			double width = Double.valueOf(image2.getWidth());
			double height = Double.valueOf(image2.getHeight());
			double xFactor = 1;

			// Landscape images get width 1024 and all others width 595, with height scaled by the
			// same factor, e.g. 2048x1536 scales by 0.5 to 1024x768 and 1190x2380 by 0.5 to
			// 595x1190; smaller images are enlarged.
			if (width > height) {

				xFactor = 1024 / width;

			} else {

				xFactor = 595 / width;
			}

			int Nheight = (int) (xFactor * height);
			int NWidth = (int) (xFactor * width);

			Bitmap bm = Bitmap
					.createScaledBitmap(image2, NWidth, Nheight, true);
			file.createNewFile();
			FileOutputStream ostream = new FileOutputStream(file);
			// Written as JPEG at quality 75, replacing any content the file already held.
			bm.compress(Bitmap.CompressFormat.JPEG, 75, ostream);
			ostream.close();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public static boolean isSdPresent() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String CreateImageName() {
		// Names come from the current millisecond, so two calls within the same millisecond return
		// the same name.
		String ImageName = String.format("%d.jpg", System.currentTimeMillis());
		return ImageName;
	}
	public static String CreateVedioName() {
		String vedioName = String.format("%d.mp4", System.currentTimeMillis());
		return vedioName;
	}

	public static boolean haveInternet(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			// a roaming connection counts as no internet
			return false;
		}
		return true;
	}

	/**
	 * The context must be an Activity, since it is cast to finish it; the method then opens the
	 * home screen and kills the app's own process, so nothing after the call runs.
	 */
	public static void AppExit(Context con) {
		((Activity) con).finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces the flags added on the line before, leaving only
		// FLAG_ACTIVITY_NEW_TASK on the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(intent);
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);

	}

	/**
	 * Walks the view tree depth first, applying the typeface to every TextView, including its
	 * EditText and Button subclasses, and recursing into nested groups other than Buttons.
	 */
	public static void setFont(ViewGroup group, Typeface font) {
		int count = group.getChildCount();
		View v;
		for (int i = 0; i < count; i++) {
			v = group.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTypeface(font);
			}
			if (v instanceof EditText) {
				((EditText) v).setTypeface(font);

			}
			if (v instanceof Button) {
				((Button) v).setTypeface(font);
			} else if (v instanceof ViewGroup) {
				setFont((ViewGroup) v, font);
			}
		}
	}

 

}
