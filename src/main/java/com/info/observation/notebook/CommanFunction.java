/*
 * Static helpers shared across screens: server endpoint strings and preference key names, alert
 * dialogs, timestamp-based ids and file names, a connectivity check, image scaling and JPEG
 * saving, app exit and recursive font setting. Some static fields are shared mutable state. Each
 * caller rebuilds postParameters before it posts a request, and every getFileLocation call
 * overwrites root, dir and file. CompressImage takes its target path from getFileLocation and
 * returns without writing when that path is null.
 */
package com.info.observation.notebook;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderex.commons.util.Loger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;

public class CommanFunction {
	
	public static final String HandlerURLAdd = "http://portal.example/election/MobileHandlerElectionApp.ashx";
	public static final String IMAGEURL = "http://portal.example/election";
	public static final String AddURL = "http://portal.example/election/MobileHandlerElectionApp.ashx?key=getAd";
    public static final String uploaderHandler = "http://portal.example/election/UploadFeedbackImage.ashx";
	public static final String PREFS_NAME = "PFile";
	public static final String PREFS_Key = "KeyFile";
	public static final String PREF_MOBILENO = "mobileNo";

    public static boolean logVisible;		
	
	public static String HandlerURL = "http://staging.example/exptrack/BeTracker.ashx";
	public static String HandlerGPSURL = "http://tracking.example/tracking/Login.ashx";
	public static String HandlerPoliceStation = "http://service.example/Login.ashx";
	public static String HandlerCriminalType = "http://service.example/Login.ashx";
	public static String HandlerCrimeType = "http://service.example/Login.ashx";
	public static String UploadHandler = "http://portal.example/bhopalpolice/UPloaderEChallan.ashx";
	public static String ImagedownloaderHandler="http://service.example/PushNotification";
	public static String ObservationHandler="http://service.example/MPPoliceAllHandler.ashx";
	
	/**
	 * Each caller replaces this with a fresh list and fills it before posting, as the observation
	 * download tasks do.
	 */
	public static ArrayList<NameValuePair> postParameters;
	public static final String PREFS_MOBILE = "MFile";
	/**
	 * Holds the same string as PREF_MOBILENO, so both names address the same key within any one
	 * preferences file.
	 */
	public static final String PREF_DEVICEKEY = "mobileNo";
	public static final String PREF_USERNAME = "username";
	public static final String PREF_PASSWORD = "password";
	public static final String PREF_CHECKED = "checked";
	/**
	 * root, dir and file are overwritten on each getFileLocation call, and file is reset to null
	 * there before it is chosen.
	 */
	public static File file = null;
	public static File dir = null;
	public static File root = null;
	public static String disID ="0";
	
	static final String SENDER_ID = "YOUR_SENDER_ID";
	static Random rnd = new Random();
	/**
	 * 36 symbols, the digits followed by the uppercase letters.
	 */
	static final String AB ="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static void getLog(String mesg)
	{
	}
	
	/**
	 * Each of the len characters is drawn uniformly from AB using the shared Random, e.g. len 6
	 * gives six such symbols.
	 */
	public static String randomString( int len ){
		   StringBuilder sb = new StringBuilder( len );
		   for( int i = 0; i < len; i++ ) 
		      sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
		   return sb.toString();
		}
	
	/**
	 * Ten zeros count as no contact and are shown as N/A; any other value is returned unchanged.
	 */
	public static String checkContact(String conact){
		if(conact.equals("0000000000")){
			return "N/A";
		}else{
			return conact;
		}
	}
	
	/**
	 * Milliseconds since the epoch in decimal, so ids order by creation time, but two calls within
	 * one millisecond return the same id.
	 */
	public static String creatAutoId(){
		 String autoId = String.format("%d", System.currentTimeMillis());
		 Loger.e("Auto id in createAutoId Method is: ","Auto id in createAutoId Method is: "+autoId);
		 return autoId;
	}
		
	public static void AboutBox(String Msg, Context con) {
		new AlertDialog.Builder(con)
				.setTitle("Message!")
				.setMessage(Msg)
				.setPositiveButton("OK", null)
				.show();
	}

	/**
	 * Differs from AboutBox only in its title; the OK button has no listener, so it only dismisses
	 * the dialog.
	 */
	public static void AlertBox(String Msg, Context con) {
		new AlertDialog.Builder(con)
				.setTitle("Alert")
				.setMessage(Msg)
				.setPositiveButton("OK", null)
				.show();
	}
	
	/**
	 * Uses external storage when it is mounted, otherwise the app's files directory, and returns a
	 * File in an MpPolice folder there; returns null when the root is not writable or a step
	 * throws. The file itself is not created here.
	 */
	public static File getFileLocation(Context con,String fileName){
		   
		    if(isSdPresent()){
				root  = Environment.getExternalStorageDirectory();
			}else{
				root = con.getFilesDir();
			}
			
			file = null;
			try {
				if (root.canWrite()){
			         dir = new File (root.getAbsoluteFile() + "/MpPolice");
			        if(dir.exists()){
			        	 file = new File(dir, fileName);
			        }else{
			        	dir.mkdir();
			        	file = new File(dir, fileName);
			        }
				}
			} catch (Exception e) {
			}
		  
		return file;
		}
	
	/**
	 * Each axis scales by target over current size, so the aspect ratio is not kept: 200×100
	 * scaled to 100×100 uses factors 0.5 and 1.0.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {  
		
	      Loger.e("Bitmap in scaleBitmap method is:", "Bitmap in scaleBitmap method is: "+bitmapToScale);
	    	
		if(bitmapToScale == null)
	        return null;
	    //get the original width and height
	    int width = bitmapToScale.getWidth();
	    int height = bitmapToScale.getHeight();
	    // create a matrix for the manipulation
	    Matrix matrix = new Matrix();
	    // resize the bit map
	    matrix.postScale(newWidth / width, newHeight / height);
	
	    // recreate the new Bitmap and set it back
	    Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
	     
	    Loger.e("scaled bitmap to be returned from scaleBitmap method is: ","scaled bitmap to be returned from scaleBitmap method is: "+ scaledBitmap);
	    	
	    return scaledBitmap;
	
	}
	
	/**
	 * Resizes the image so a landscape image ends up 1024 wide and any other image 595 wide,
	 * keeping the aspect ratio, then writes it as a JPEG at quality 75.
	 */
	public static void CompressImage(Bitmap image, Context context, String ImageName) {
		File location = getFileLocation(context, ImageName);
		if (location == null) {
			return;
		}
		String imagepath = location.toString();
		File file = new File(imagepath);
		
		Bitmap bm;
		try {
			double xFactor;
			double NWidth, Nheight;
			
			
			// Square images take the else branch; e.g. 2048×1536 gives xFactor 0.5 and a 1024×768
			// result, and 1000×2000 gives 0.595 and 595×1190.
			if ((double)(Double.valueOf(image.getWidth())) >  (double)(Double.valueOf(image.getHeight()))) {
				
			xFactor = 1024 / (double)(Double.valueOf(image.getWidth()));
			
		} else {
			
			xFactor = 595 / (double)(Double.valueOf(image.getWidth()));
		}

			Nheight =  xFactor * (double)(Double.valueOf(image.getHeight()));
			NWidth =  xFactor * (double)(Double.valueOf(image.getWidth()));
			
			// The casts drop fractions, so a computed height such as 1190.7 becomes 1190.
			bm = Bitmap.createScaledBitmap(image, (int) NWidth, (int) Nheight, true);

			// createNewFile does nothing when the file already exists, and the stream then
			// overwrites its contents.
			file.createNewFile();

			FileOutputStream ostream = new FileOutputStream(file);

			bm.compress(Bitmap.CompressFormat.JPEG, 75, ostream);

			ostream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Only a read-write mount counts, so a read-only mount returns false.
	 */
	public  static boolean  isSdPresent () {
	    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Names are millisecond timestamps, so two names created within the same millisecond are
	 * identical; CreateVedioName follows the same rule with .mp4.
	 */
	public static String CreateImageName() {
		String ImageName =
				   String.format("%d.jpg", System.currentTimeMillis());
		return ImageName;
	}
	
	public static String CreateVedioName() {
		String vedioName = String.format("%d.mp4", System.currentTimeMillis());
		
		return vedioName;
	}
	
   /**
    * Checks only the state of the active network, not whether any server can be reached.
    */
   public static boolean haveInternet(Context ctx) {

	
		 NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
		   .getSystemService(Context.CONNECTIVITY_SERVICE))
		   .getActiveNetworkInfo();

		 if (info == null || !info.isConnected()) {
		  return false;
		 }
		 if (info.isRoaming()) {
		  // internet is treated as unavailable while roaming
		  return false;
		 }
		 return true;
   
	}
   
   /**
    * Finishes the given activity, opens the home screen in a new task and then kills this process,
    * so nothing after the call runs; con must be an Activity or the cast throws.
    */
   public static void AppExit(Context con){
		
		((Activity) con).finish();
	        Intent i = new Intent(Intent.ACTION_MAIN);
	        i.addCategory(Intent.CATEGORY_HOME);
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        con.startActivity(i);
	    	  int pid = android.os.Process.myPid();
	    	  android.os.Process.killProcess(pid);
		}
   
  /**
   * Depth-first walk of the view tree; EditText and Button are TextView subclasses, so the
   * TextView cast holds for each match, and views that are neither text views nor groups are left
   * unchanged.
   */
  public static void setFont(ViewGroup group, Typeface font) {
		    int count = group.getChildCount();
		     View v;
		 for(int i = 0; i < count; i++) {
		        v = group.getChildAt(i);
		         if(v instanceof TextView || v instanceof EditText || v instanceof Button)
		             ((TextView)v).setTypeface(font);
		         else if(v instanceof ViewGroup)
		             setFont((ViewGroup)v, font);
		     }
		 }
}
