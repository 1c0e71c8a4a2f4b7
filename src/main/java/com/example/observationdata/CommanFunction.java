/*
 * Holds app-wide helpers and shared constants: endpoint and preference-key strings, alert dialogs,
 * storage file lookup, bitmap scaling and JPEG saving, network checks, process exit, recursive
 * font setting and a string fallback. CompressImage depends on getFileLocation, which picks
 * external storage when mounted, else the app's private files directory, and writes the result
 * into the shared static root, dir and file fields. Every member is static, so callers use the
 * class without an instance.
 */
package com.example.observationdata;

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
	public static String HandlerURL = "http://staging.example/exptrack/BeTracker.ashx";
	public static String HandlerGPSURL = "http://gps.example/tracking/Login.ashx";
	public static String HandlerPoliceStation = "http://portal.example/Login.ashx";
	public static String HandlerCriminalType = "http://portal.example/Login.ashx";
	public static String HandlerCrimeType = "http://portal.example/Login.ashx";
	public static String UploadHandler = "http://apps.example/echallan/UPloaderEChallan.ashx";
	public static String ImagedownloaderHandler = "http://portal.example/PushNotification";
	public static String ObservationHandler = "http://portal.example/MPPoliceAllHandler.ashx";
	public static final String IMAGEURL = "http://apps.example/election";
	public static final String HandlerURLAdd = "http://apps.example/election/MobileHandlerElectionApp.ashx";
	public static final String AddURL = "http://apps.example/election/MobileHandlerElectionApp.ashx?key=getAd";
	public static final String uploaderHandler = "http://apps.example/election/UploadFeedbackImage.ashx";
	public static final String PREFS_NAME = "PFile";
	public static final String PREFS_MOBILE = "MFile";
	public static final String PREFS_Key = "KeyFile";
	public static final String PREF_USERNAME = "username";
	public static final String PREF_PASSWORD = "password";
	public static final String PREF_CHECKED = "checked";
	public static final String PREF_DEVICEKEY = "mobileNo";
	public static final String PREF_MOBILENO = "mobileNo";
	/**
	 * Shared by all callers and overwritten on every getFileLocation call, so they reflect only
	 * the most recent lookup.
	 */
	public static File file = null;
	public static File dir = null;
	public static File root = null;
	public static ArrayList<NameValuePair> postParameters;

	/**
	 * Both dialog helpers show a single OK button with a null listener, which simply dismisses the
	 * dialog.
	 */
	public static void AboutBox(String Msg, Context con) {
		new AlertDialog.Builder(con).setTitle("Massage!").setMessage(Msg)
				.setPositiveButton("OK", null).show();
	}

	public static void AlertBox(String Msg, Context con) {
		new AlertDialog.Builder(con).setTitle("Alert").setMessage(Msg)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * The returned File is the shared static field; it is null when the storage root cannot be
	 * written.
	 */
	public static File getFileLocation(Context con, String fileName) {
		// External storage is used only when its state is MEDIA_MOUNTED; otherwise the app-private
		// files directory is the root.
		if (isSdPresent()) {
			root = Environment.getExternalStorageDirectory();
		} else {
			root = con.getFilesDir();
		}
		// Reset first so that an unwritable root or an exception yields null rather than the
		// previous call's file.
		file = null;
		// Any exception here is swallowed, leaving file as null.
		try {
			if (root.canWrite()) {
				dir = new File(root.getAbsoluteFile() + "/MpPolice");
				if (dir.exists()) {
					file = new File(dir, fileName);
				} else {
					// The directory is created on first use, then the file path is built the same
					// way as in the exists branch; the file itself is not created here.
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
		// A null input returns null before any division by its dimensions.
		if (bitmapToScale == null)
			return null;

		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();

		// Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		// Scale factors are target size over source size per axis, e.g. 200x100 to 100x100 gives
		// 0.5 horizontally and 1.0 vertically.
		matrix.postScale(newWidth / width, newHeight / height);

		// Create a new bitmap scaled by the matrix
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0,
				bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix,
				true);
		Log.e("scaled bitmap to be returned from scaleBitmap method is: ",
				"scaled bitmap to be returned from scaleBitmap method is: "
						+ scaledBitmap);

		return scaledBitmap;
	}

	public static void CompressImage(Bitmap image2, Context context,
			String imName) {
		// Nothing is saved when getFileLocation returns null.
		File location = getFileLocation(context, imName);
		if (location == null)
			return;
		String imagepath = location.toString();
		// This local shadows the static file field with a fresh File on the same path.
		File file = new File(imagepath);
		try {
			double width = Double.valueOf(image2.getWidth());
			double height = Double.valueOf(image2.getHeight());
			double xFactor;
			// Landscape images are scaled so width becomes 1024, others so width becomes 595,
			// keeping aspect ratio: 2048x1536 gives factor 0.5 and 1024x768, while 1190x1600 gives
			// 0.5 and 595x800.
			if (width > height) {
				xFactor = 1024D / width;
			} else {
				xFactor = 595D / width;
			}

			// Casting to int truncates fractional pixels.
			int Nheight = (int) (xFactor * height);
			int NWidth = (int) (xFactor * width);
			Bitmap bm = Bitmap.createScaledBitmap(image2, NWidth, Nheight, true);
			file.createNewFile();
			FileOutputStream ostream = new FileOutputStream(file);
			// Writes JPEG at quality 75 over any existing file with that name.
			bm.compress(Bitmap.CompressFormat.JPEG, 75, ostream);
			ostream.close();

		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal.
			e.printStackTrace();
		}
	}

	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	public static String CreateImageName() {
		// Names come from the millisecond clock, e.g. 12345 gives "12345.jpg"; two calls in the
		// same millisecond produce the same name.
		String imName = String.format("%d.jpg", System.currentTimeMillis());
		return imName;
	}

	public static String CreateVedioName() {
		String vedioName = String.format("%d.mp4", System.currentTimeMillis());
		return vedioName;
	}

	public static boolean haveInternet(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as offline.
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
	 * Finishes the given activity, opens the home screen and kills the app's own process; con must
	 * be an Activity or the cast throws ClassCastException.
	 */
	public static void AppExit(Context con) {
		((Activity) con).finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		con.startActivity(intent);
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);

	}

	/**
	 * Walks the whole view tree, applying the font to text-bearing children and recursing into
	 * nested groups.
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
			} else if (v instanceof ViewGroup)
				setFont((ViewGroup) v, font);
		}
	}

	/**
	 * Returns returnData for null, empty, "null" or "(null)" input, ignoring case, e.g.
	 * checkString("NULL", "-") gives "-"; any other value is returned unchanged.
	 */
	public static String checkString(String data, String returnData) {
		if (data == null || data.equalsIgnoreCase("")
				|| data.toString().equalsIgnoreCase("null")
				|| data.toString().equalsIgnoreCase("(null)")) {
			return returnData;
		} else {
			return data;
		}
	}

	static final String SENDER_ID = "YOUR_SENDER_ID";

}
