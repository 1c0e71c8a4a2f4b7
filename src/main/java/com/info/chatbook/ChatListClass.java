/*
 * Shows one row per conversation, built from the latest chats the controller returns, and opens
 * the chat screen for the tapped row. Both ways out, a row tap and the back key, start the next
 * screen explicitly and then finish this one, so this screen never stays beneath them.
 */
package com.info.chatbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.info.chat.adapters.AllChatsAdapter;
import com.info.chat.services.IndividualChatController;
import com.info.chats.dto.IndividaulChatDto;
import com.info.observation.notebook.HomeScreen;
import com.info.observation.notebook.R;

import java.util.ArrayList;

public class ChatListClass extends Activity {

	ListView allChatsListview;
	AllChatsAdapter ad;

	ArrayList<IndividaulChatDto> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removing the title bar has to be requested before setContentView, or the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.allchats_layout);
		InitialiaseContent();
	}

	private void InitialiaseContent() {
		allChatsListview = (ListView) findViewById(R.id.allChatsListview);

		IndividualChatController obj = new IndividualChatController(ChatListClass.this);
		// The list is kept in a field so the click handler can map a row position back to its
		// chat; positions line up because the adapter is built from this same list.
		list = obj.getDistinctLatestChats();
		ad = new AllChatsAdapter(list, ChatListClass.this);
		allChatsListview.setAdapter(ad);

		allChatsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
 
				
				Intent in=new Intent(ChatListClass.this, IndividualChat.class);
				// The contact is whichever party is not "Me", compared without case: a row sent by
				// "Me" opens the chat with its receiver, and any other row opens the chat with its
				// sender.
				if(list.get(arg2).getSender().equalsIgnoreCase("Me")){
					in.putExtra("contact",list.get(arg2).getReciever());
				}else{
					in.putExtra("contact",list.get(arg2).getSender());
				}
				
				in.putExtra("no", "");
				in.putExtra("bitmap", "null");
				startActivity(in);
				finish();
			}
		});

	}
 
	
	/**
	 * Only the back key is handled, and it goes home; every other key returns false so the system
	 * treats it as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean res = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			Intent in = new Intent(ChatListClass.this, HomeScreen.class);
			startActivity(in);
			finish();
			res = true;
			
			break;

		}
		return res;
	}

}
