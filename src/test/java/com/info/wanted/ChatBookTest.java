/*
 * Drives a conversation screen and the chat list. openChat starts IndividualChat for a contact.
 * say types into the chat box, presses the send button and idles the main looper, so the message
 * is shown before the next step. The button alternates: a message sent while it reads "Send" is
 * stored as from "Me", the next as from the contact, each stamped with the wall clock's HH:mm.
 * Conversations outlive the screen: ChatListClass lists each one with its last text and time, and
 * reopening one from the list shows its earlier messages.
 */
package com.info.wanted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.chatbook.ChatListClass;
import com.info.chatbook.IndividualChat;
import com.info.chats.dto.IndividaulChatDto;
import com.info.observation.notebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A conversation stores sent and received messages with their times; the chat list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ChatBookTest {

	@Test
	public void sendThenReceiveListsBothAndTheConversation() {
		IndividualChat chat = openChat("Ravi");
		String before = new SimpleDateFormat("HH:mm").format(new Date());
		say(chat, "hello");
		// Whitespace-only text adds no message and leaves the button reading "Recieve", so only
		// two messages are counted below.
		say(chat, "   ");
		Button send = (Button) chat.findViewById(R.id.sendChatBtn);
		assertEquals("Recieve", send.getText().toString());
		say(chat, "hi back");
		assertEquals("Send", send.getText().toString());
		String now = new SimpleDateFormat("HH:mm").format(new Date());

		ListView messages = (ListView) chat.findViewById(R.id.chatListView);
		assertEquals(2, messages.getAdapter().getCount());
		IndividaulChatDto sent = (IndividaulChatDto) messages.getAdapter().getItem(0);
		IndividaulChatDto received = (IndividaulChatDto) messages.getAdapter().getItem(1);
		assertEquals("Me", sent.getSender());
		assertEquals("Ravi", received.getSender());
		// the times are the wall clock's minutes, so the minute may turn between before and now
		assertTrue(sent.getTime().equals(before) || sent.getTime().equals(now));
		assertTrue(received.getTime().equals(before) || received.getTime().equals(now));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification with id 1 must have been posted during the exchange.
		assertNotNull(shadowOf(nm).getNotification(1));

		say(openChat("Asha"), "second conversation");
		ChatListClass list = Robolectric.setupActivity(ChatListClass.class);
		ListView rows = (ListView) list.findViewById(R.id.allChatsListview);
		// Ravi and Asha give two conversations, with Asha, opened last, at position 0.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Asha", rowText(rows, 0, R.id.chatContactTxt));
		assertEquals("Ravi", rowText(rows, 1, R.id.chatContactTxt));
		assertEquals("hi back", rowText(rows, 1, R.id.chatLastTextTxt));
		assertTrue(rowText(rows, 1, R.id.chatDateTimeTxt).endsWith(received.getTime()));

		// Position 1 is Ravi's row, so its click must start IndividualChat carrying that contact
		// name.
		shadowOf(rows).performItemClick(1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("Ravi", next.getStringExtra("contact"));
		IndividualChat reopened = Robolectric.buildActivity(IndividualChat.class, next).setup().get();
		// The reopened screen reloads both stored messages, not only the last text the list row
		// shows.
		assertEquals(2, ((ListView) reopened.findViewById(R.id.chatListView)).getAdapter().getCount());
	}

	static IndividualChat openChat(String contact) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), IndividualChat.class);
		in.putExtra("contact", contact);
		in.putExtra("no", "");
		return Robolectric.buildActivity(IndividualChat.class, in).setup().get();
	}

	static void say(IndividualChat chat, String text) {
		((EditText) chat.findViewById(R.id.chatBox)).setText(text);
		chat.findViewById(R.id.sendChatBtn).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String rowText(ListView rows, int position, int id) {
		// A fresh row view is built from the adapter, so the text comes from the bound data rather
		// than from views already on screen.
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
	}
}
