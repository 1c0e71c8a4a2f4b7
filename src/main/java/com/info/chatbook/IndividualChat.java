/*
 * Shows the conversation with the contact named by the "contact" extra, loading its messages
 * through the controller into a list that scrolls to the newest row. The one action button
 * alternates between saving an outgoing message from "Me" and an incoming one from the contact,
 * and its label decides which. Saving an incoming message also raises a notification that reopens
 * this screen. After each save the whole conversation is loaded again and a new adapter replaces
 * the old one.
 */
package com.info.chatbook;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.chat.adapters.IndividualChatAdapter;
import com.info.chat.services.IndividualChatController;
import com.info.chats.dto.IndividaulChatDto;
import com.info.observation.notebook.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IndividualChat extends Activity {

	ListView chatListView;
	EditText chatBox;
	Button sendChatBtn;
	ArrayList<IndividaulChatDto> chatList;
	IndividualChatController chatController;
	TextView contactName, contactLastSeen;
	ImageView contactImage;
	String Name, no;
	Bitmap bmp;
	TextView backChats;

	IndividualChatAdapter ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The keyboard stays hidden when the screen opens, until the user taps the text box.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.individual_chat);

		// Views must be looked up before the handlers are attached and before the code below sets
		// the contact name and image, since those fields are null until then.
		initialiseContent();
		setbuttonHandler();

		// This needs the launching intent to carry extras; the chat-list tap and the notification
		// both put "contact".
		Name = this.getIntent().getExtras().getString("contact");
		no = this.getIntent().getExtras().getString("no");
		// If the picture extra is missing or is not a Bitmap, bmp is null and the image view is
		// left empty.
		bmp = (Bitmap) this.getIntent().getParcelableExtra("bitmap");

		contactName.setText(Name);
		contactImage.setImageBitmap(bmp);

		chatController = new IndividualChatController(IndividualChat.this);

		// The conversation is looked up by the contact name, the same string that is stored as the
		// sender or receiver when a message is saved below.
		chatList = chatController.ListAllChatOFIndividual(Name);

		ad = new IndividualChatAdapter(chatList, IndividualChat.this);

		chatListView.setAdapter(ad);

		scrollMyListViewToBottom();

	}

	private void initialiseContent() {
		contactImage = (ImageView) findViewById(R.id.contactImage);
		contactName = (TextView) findViewById(R.id.contactName);
		contactLastSeen = (TextView) findViewById(R.id.contactLastSeen);

		chatListView = (ListView) findViewById(R.id.chatListView);
		chatBox = (EditText) findViewById(R.id.chatBox);
		sendChatBtn = (Button) findViewById(R.id.sendChatBtn);
		backChats = (TextView) findViewById(R.id.backChats);

		
	}

	public void setbuttonHandler() {
		sendChatBtn.setOnClickListener(new ChatButtonHandlerClick());
		backChats.setOnClickListener(new BackButtonClickListner());
	}

	// handlers

	private class BackButtonClickListner implements OnClickListener {

		public void onClick(View v) {
			// The chat list finished itself when it opened this screen, so going back starts a
			// fresh copy of it.
			Intent in = new Intent(IndividualChat.this, ChatListClass.class);
			startActivity(in);
			finish();

		}

	}

	private class ChatButtonHandlerClick implements OnClickListener {

		public void onClick(View v) {

			// The button label picks the direction. "Send" saves a message from "Me" and switches
			// the label to "Recieve", and "Recieve" does the reverse. Text that trims to nothing,
			// such as "   ", does nothing and leaves the label as it is.
			if (sendChatBtn.getText().toString().equalsIgnoreCase("Send")) {
				if (chatBox.getText().toString().trim().length() == 0) {

				} else {
					// send button clicked: the sender is me, the receiver is the contact
					IndividaulChatDto dto = new IndividaulChatDto();
					dto.setSender("Me");
					dto.setReciever(Name);
					dto.setChat_Text(chatBox.getText().toString());

					// The date is stored on its own, without a time, as year-month-day in the
					// device's default time zone.
					String dt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

					Log.e("date", "date" + dt);

					dto.setDate(dt);

					Time t = new Time();
					t.setToNow();
					// Stored as the current hour and minute, e.g. "14:05".
					dto.setTime(new SimpleDateFormat("HH:mm").format(new Date()));
					Log.e("date and time from dto is: ", dto.getDate() + "----" + dto.getTime());

					// New messages start flagged as not uploaded and not received, and these flags
					// are the strings "False", not booleans.
					dto.setServeruploaded("False");
					dto.setRecieverRecived("False");
					chatController = new IndividualChatController(IndividualChat.this);

					chatController.SaveIndividualChat(dto);
					// The old list is emptied and replaced by a fresh load, and a new adapter is
					// bound so the view shows the saved message.
					chatList.clear();
					chatList = chatController.ListAllChatOFIndividual(Name);

					ad = new IndividualChatAdapter(chatList, IndividualChat.this);

					chatListView.setAdapter(ad);

					scrollMyListViewToBottom();
					chatBox.setText("");
					sendChatBtn.setText("Recieve");
				}

			} else if (sendChatBtn.getText().toString().equalsIgnoreCase("Recieve")) {
				if (chatBox.getText().toString().trim().length() == 0) {

				} else {
					// recieve button clicked: the sender is the contact and the receiver is me
					IndividaulChatDto dto = new IndividaulChatDto();
					dto.setSender(Name);
					dto.setReciever("Me");
					dto.setChat_Text(chatBox.getText().toString());
					String dt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					Log.e("date", "date" + dt);
					dto.setDate(dt);
					Time t = new Time();
					t.setToNow();
					dto.setTime(new SimpleDateFormat("HH:mm").format(new Date()));
					Log.e("date and time from dto is: ", dto.getDate() + "----" + dto.getTime());
					dto.setServeruploaded("False");
					dto.setRecieverRecived("False");
					chatController = new IndividualChatController(IndividualChat.this);
					chatController.SaveIndividualChat(dto);
					chatList.clear();
					chatList = chatController.ListAllChatOFIndividual(Name);
					ad = new IndividualChatAdapter(chatList, IndividualChat.this);
					chatListView.setAdapter(ad);
					scrollMyListViewToBottom();
					// The notification text reads the box before it is cleared two lines down;
					// clearing it first would send " says :" with no message.
					generateNotification(Name + " says :" + chatBox.getText().toString());

					chatBox.setText("");
					sendChatBtn.setText("Send");
				}
			}

		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean res = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			Intent in = new Intent(IndividualChat.this, ChatListClass.class);
			startActivity(in);
			finish();

			res = true;
			break;

		}
		return res;
	}
 

	/**
	 * Posting defers the selection until the list has laid out the newly bound rows. For example,
	 * with 5 messages the selection becomes row 4, the last one.
	 */
	private void scrollMyListViewToBottom() {
		chatListView.post(new Runnable() {
			@Override
			public void run() {
				// Select the last row so it will scroll into view...
				chatListView.setSelection(ad.getCount() - 1);
			}
		});
	}

	

	public void generateNotification(String text) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.mainlogo);
		builder.setContentTitle("NoteBook Message");
		builder.setContentText(text);
		Intent notificationIntent = new Intent(this, IndividualChat.class);
		notificationIntent.putExtra("contact", Name);
		notificationIntent.putExtra("no", no);
		notificationIntent.putExtra("bitmap", bmp);
		// With request code 0 and FLAG_UPDATE_CURRENT, each notification reuses one pending
		// intent, whose extras are replaced by the latest contact.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);
		builder.setLights(Color.BLUE, 500, 500);
		// The first value is a delay and the rest alternate on and off, giving four 500 ms pulses
		// with 500 ms gaps.
		long[] pattern = { 500, 500, 500, 500, 500, 500, 500, 500, 500 };
		builder.setVibrate(pattern);
		builder.setStyle(new NotificationCompat.InboxStyle());
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(alarmSound);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// The fixed id 1 makes each new notification replace the previous one instead of stacking
		// beside it.
		manager.notify(1, builder.build());

	}

}
