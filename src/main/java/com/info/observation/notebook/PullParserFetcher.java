/*
 * Turns an XML string into VehicleDetailDto objects with Android's pull parser. The constructor
 * wraps the string in a reader, parse walks the events once and fills vehicleList, and getvehicles
 * returns that list, so parse must be called before getvehicles. Any exception ends the walk and
 * is only logged, leaving the entries added before it in the list.
 */
package com.info.observation.notebook;

import android.util.Log;
import android.util.Xml;

import com.info.observation.dto.VehicleDetailDto;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PullParserFetcher {
	
	private StringReader xmlReader;
	
	private final String RC_Detail="RC_Detail";
	private final String OWNER_SR_NO="OWNER_SR_NO";
	private final String OWNER_NAME="OWNER_NAME";
	
	private ArrayList<VehicleDetailDto> vehicleList=new ArrayList<VehicleDetailDto>();
	
	/**
	 * The reader is consumed by the first parse, so a second call reads no further input.
	 */
	public PullParserFetcher(String allXmlStr)
	{
		xmlReader=new StringReader(allXmlStr);
	}
	
	public void parse()
	{
		XmlPullParser parser = null;
		String tagName=null;
		int event;
		try
		{
			 parser = Xml.newPullParser();
			 
			 parser.setInput(xmlReader);
			 Log.e("parser object","parser object"+parser.toString());
             event=parser.getEventType();
             
             VehicleDetailDto vDto=null;
             
             while (event != XmlPullParser.END_DOCUMENT) 
             {
            	Log.e("inside while loop","inside while loop");
                switch(event){
                    case XmlPullParser.START_DOCUMENT:
                    	Log.e("XmlPullParser.START_DOCUMENT", "XmlPullParser.START_DOCUMENT");
                           break;
                    case XmlPullParser.START_TAG:
                    	Log.e("XmlPullParser.START_TAG", "XmlPullParser.START_TAG");
                           tagName=parser.getName();
                           
                           // Tag names match case-insensitively. For an RC_Detail element holding
                           // OWNER_SR_NO 1 and OWNER_NAME X, the opening RC_Detail creates a DTO,
                           // the two fields are set to 1 and X, and the closing RC_Detail adds it
                           // to the list; all other tags are ignored.
                           if(tagName.equalsIgnoreCase(RC_Detail))
                           {
                        	   Log.e("xmlNodeName equals:", "xmlNodeName equals:"+RC_Detail);
                        	   vDto=new VehicleDetailDto();
                           }
                           else if(tagName.equalsIgnoreCase(OWNER_SR_NO))
                           {
                        	   // nextText returns the element's text and leaves the parser on its
                        	   // end tag, so the next() below moves past the element.
                        	   vDto.setOWNER_SR_NO(parser.nextText());
                           }
                           else if(tagName.equalsIgnoreCase(OWNER_NAME))
                           {
                        	   vDto.setOWNER_NAME(parser.nextText());
                           }
                           break;
                   case XmlPullParser.END_TAG:
                	   tagName=parser.getName();
               	    Log.e("XmlPullParser.END_TAG", "XmlPullParser.END_TAG");
                   
                   // Each closing RC_Detail adds the current DTO, so one record becomes one list
                   // entry.
                   if(tagName.equalsIgnoreCase(RC_Detail))
                   {
                	   vehicleList.add(vDto);
                   }
                   break;
               }
               event=parser.next();
               Log.e("eventType", "eventType"+event);
            }
             
             for(VehicleDetailDto d:vehicleList)
             {
            	 Log.e("owner name from vehicle list is:", "owner name from vehicle list is:"+d.getOWNER_NAME());
             }
		}
		catch (Exception ex) 
		{
			Log.e("Exception in parsing", "Exception in parsing"+ex.toString());
		}
	}

	/**
	 * Returns the field itself, not a copy; it stays empty until parse has run.
	 */
	public ArrayList<VehicleDetailDto> getvehicles()
	{
		return this.vehicleList;
	}

}
