package com.info.observation.notebook;

import org.apache.http.protocol.HttpContext;

public class MPPoliceAllHandler {
	String Key;
	
    public void ProcessRequest(HttpContext context){
    }
}
