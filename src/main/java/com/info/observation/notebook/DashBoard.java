/*
 * Rotates ad images in the imgAdd ImageView. DownloadAdd runs DownLoad in the background, which
 * parses the ad XML into AddDto rows and swaps them into the static addList under its lock. Its
 * onPostExecute then starts one DownloadImage per ad that has an image URL, and each task decodes
 * a bitmap into the entry at its index. TimerMethod schedules updateAds every five seconds; when
 * ads exist, it posts a delayed message to handler. The handler shows the ad at randomNo or a
 * fallback drawable, makes a tap open the ad's url, and moves randomNo forward in a cycle.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.info.observation.dto.AddDto;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DashBoard extends Activity {
	/**
	 * Static, so the ads outlive each activity instance. The handler and DownLoad synchronize on
	 * this list.
	 */
	static ArrayList<AddDto> addList=new ArrayList<AddDto>();
	 /**
	  * Index of the next ad to show. It wraps back to 0 after the last entry.
	  */
	 public static   int randomNo=0;
	 public static Timer timer;
	NodeList nodes;
	Document doc;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy()
	{
		// Cancels the rotation task and purges cancelled tasks from the static timer's queue.
		// Removing pending messages stops the handler from touching views after destroy.
		updateAds.cancel();
		if(timer!=null)
			timer.purge();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	 
	public void TimerMethod()
	  {
		// If a timer already exists it is reused and the rotation restarts from the first ad.
		if(timer!=null)
		{
			 randomNo=0;
			 Log.e("timer", "not null");
		}
		else
			timer = new Timer("PoliceWebService");
		        
		  try
		  {
		 
			  timer.purge();
			  // First run after 5000 ms, then one run every 5000 ms. A TimerTask can be scheduled
			  // only once, so a second call with the same instance throws IllegalStateException,
			  // which the catch logs.
			  timer.schedule(updateAds, 5000, 5000);
		  }
		  catch(Exception ex)
		  {
			  Log.e("WebServicePolice", "Exception Hai");
		  }
	  }
	
	  private TimerTask updateAds = new TimerTask() 
	  {
	        public void run() 
	        {
	        	// Runs on the timer thread and touches no views itself. It only posts to handler,
	        	// whose thread owns the UI.
	        	if(addList.size()>0)
				{
	        		handler.sendEmptyMessageDelayed(0, 500);			           
				}
	        	
	        }
	 };
	 
	 Handler handler = new Handler()
	  {
	        @SuppressWarnings("deprecation")
	    	public void handleMessage(Message msg)
	        {
	            super.handleMessage(msg);
	            synchronized(addList)
	            {
	            if(addList.isEmpty())
	            	return;
	            // Resets the index when a new download has shortened the list.
	            if(randomNo>=addList.size())
	            	randomNo=0;
	            Log.e("Handle Message Class", msg.toString());
	            Log.e("Image TEST ", "" +addList.get(randomNo).getBitmap());
	            ImageView image = (ImageView) findViewById(R.id.imgAdd);
	            Log.e("randomNo HERE ", "" + randomNo);
	    		if(addList.get(randomNo).getBitmap()!=null)
	    		{
	    			image.setImageBitmap(addList.get(randomNo).getBitmap());
	    		}
	    		else
	    		{
	    			image.setImageResource(R.drawable.savegirl);
	    		}
	    		
	            // Captured now because randomNo advances below, before any tap can happen.
	            final int urlid=randomNo;
	            image.setOnClickListener(new View.OnClickListener() 
	            {
					public void onClick(View v) 
					{
						String ImageURL;
						ImageURL = addList.get(urlid).getUrl().toString();
						 if (!ImageURL.startsWith("http://") && !ImageURL.startsWith("https://")) 
						 {
							 ImageURL = "http://" + ImageURL;
			                }
						
						Intent myIntent = new Intent(Intent.ACTION_VIEW);
						myIntent.setData(Uri.parse(ImageURL.trim()));
						startActivity(myIntent);
					}
				});
	            
	          
	            // Cycles through the ads. With 3 ads the index goes 0, 1, 2, 0.
	            if(randomNo+1<addList.size())
	           		randomNo++;
	           	else
	           		randomNo=0;
	            }
	        }
	    };
	    
	    private void DownLoad()
		{
			Log.e("inside Dwonload method", "inside Dwonload method");
	    	// Rows are collected here and swapped in at the end, so the handler never sees a
	    	// half-built list. After an exception, the rows parsed so far, which may be none,
	    	// still replace addList.
	    	ArrayList<AddDto> newList=new ArrayList<AddDto>();
			try
			{
			   	String res = CustomHttpClient.executeHttpGet("http://adhost.example/election/MobileHandlerElectionApp.ashx?key=getAd");
			   	Log.e("Add Xml", "ADD XML------"+res);
				   	doc = XMLfunctions.XMLfromString(res);
					nodes = doc.getElementsByTagName("Table1");
					for (int i = 0; i < nodes.getLength(); i++)
					{
						Element e1 = (Element) nodes.item(i);
						
						AddDto ad=new AddDto();
						// Ids are the element positions 0 to n-1.
						ad.setId(i);
						ad.setUrl(XMLfunctions.getValue(e1, "url"));
						ad.setTitel(XMLfunctions.getValue(e1, "title"));
						String url=XMLfunctions.getValue(e1, "image");
								// Expands the "~/" relative prefix into an absolute base path.
								url=url.replace("~/", "http://adhost.example/election/");
						ad.setImagUrl(url);
						newList.add(ad);
					}
					Log.e("addList in DownLoad method", "addList in DownLoad method"+newList.size());
		    }
			catch(Exception ex)
			{
				Log.e("EXception in DownLoad method is:--", "EXception in DownLoad method is:--"+ex.toString());
				ex.printStackTrace();
			}
			synchronized(addList)
			{
				addList.clear();
				addList.addAll(newList);
			}
		}
    
	    /**
	     * Returns null if the URL is malformed or the connection fails. When decodeStream yields
	     * null, bmImg.toString() throws inside the inner try, so no bitmap is stored and the
	     * handler shows the fallback image.
	     */
	    Bitmap downloadFile(String fileUrl,int pos) {
	    	
	    	URL myFileUrl=null;
	    	Bitmap bmImg=null;
	        try {
	            myFileUrl= new URL(fileUrl);
	        } catch (MalformedURLException e) {
	        	e.printStackTrace();
	        	return bmImg;
	        }
	        try {
	            HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
	            conn.setDoInput(true);
	            conn.connect();
	                    InputStream is = conn.getInputStream();
	                    bmImg = BitmapFactory.decodeStream(is);
	                    try
	                    {
	                    	Log.e("Bitmap Image HERE ", bmImg.toString());
	                    	// pos may point past the end if a newer download shortened the list.
	                    	// The inner catch absorbs that case.
	                    	addList.get(pos).setBitmap(bmImg);
	                    
	                    }
	                    catch(Exception ex)
	                    {
	                    	Log.e("Exception---", "Exception----"+ex.toString());
	                    }
	                    
	        } catch (IOException e) {
	        	Log.e("IOException---", "IOException----"+e.toString());
	            e.printStackTrace();
	        }
	        return bmImg;
	    }
	    
	    @SuppressWarnings("unused")
		class DownloadImage extends AsyncTask<String, String, String>
	    {
	    	/**
	    	 * Index into addList, fixed when the task is created.
	    	 */
	    	int idPos=0;
	    	public DownloadImage(int pos)
	    	{
	    		idPos=pos;
	    	}
	    	@Override
	    	protected String doInBackground(String... params) 
	    	{
	    		
	    	    	Log.e("Image File", params[0]+" NULL ");
	    	    	// The decoded bitmap is stored by downloadFile. This task's return value is
	    	    	// not used.
	    	    	downloadFile(params[0],idPos);
	    	    	return null;
	    	}
	    	@Override
	    	protected void onPostExecute(String result)
	    	{
	    		super.onPostExecute(result);
	    	}
	    }
	    @SuppressWarnings("unused")
		class DownloadAdd extends AsyncTask<String, String, String>
	    {
	    	Context con;
	    	public DownloadAdd(Context con)
	    	{
	    		this.con=con;
	    	}
	    	@Override
	    	protected String doInBackground(String... params) 
	    	{
	    	Log.e("inside doInBackground of DownloadAadd","inside doInBackground of DownloadAadd");
	    	DownLoad();	
	    	return null;
	    	}
	    	@Override
	    	protected void onPostExecute(String result)
	    	{
	    	Log.e("inside onpostExecute of DownloadAdd","inside onpostExecute of DownloadAdd and SIze OF ADD ARRAY LIST IS"+addList.size());
	    	DownloadImage imageDwn;
	    	for(int i=0;i<addList.size();i++)
	    	{
	    		imageDwn=new DownloadImage(i);
	    		// Entries without an image URL keep a null bitmap and are shown with the fallback
	    		// drawable.
	    		if(addList.get(i).getImagUrl()!=null)
	    			imageDwn.execute(addList.get(i).getImagUrl());
	    	}
	    	
	    	super.onPostExecute(result);
	    	}
	    	@Override
	    	protected void onPreExecute() 
	    	{
	    	super.onPreExecute();
	    	}
	    }
}
