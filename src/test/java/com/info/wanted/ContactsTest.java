/*
 * Stands in a contacts provider and checks what the contacts list makes of it. PhoneContacts
 * answers queries on paths beginning "/contacts" with two contacts. It answers any other query
 * with the phone rows of the one contact picked by the selection string. ContactsListClass must
 * show the contacts by name and pick one number per person, mobile ahead of home. The chat button
 * on a row then opens IndividualChat with that number and the contact's name.
 */
package com.info.wanted;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.info.chatbook.IndividualChat;
import com.info.observation.notebook.ContactsListClass;
import com.info.observation.notebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Phone;

/** The contacts list shows the phone's contacts (name order, mobile before home before work) and opens a chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/** The phone's contacts: two people, one with a mobile and a home number, one with a work number only. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Each row holds contact id, display name, phone type and number; the home row comes
		 * before the mobile row, so a shown mobile number proves the choice is made by type, not
		 * by row order.
		 */
		static final Object[][] DATA = {
				{ 1L, "Zoya Khan", ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "0755111" },
				{ 1L, "Zoya Khan", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "9000000001" },
				{ 2L, "Amit Verma", ContactsContract.CommonDataKinds.Phone.TYPE_WORK, "0755222" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name" });
				// Unsorted, the contact with id 1 comes first, so the work-only contact leads the
				// list only when the activity asks for display_name order.
				boolean byName = sortOrder != null && sortOrder.trim().startsWith("display_name");
				c.addRow(byName ? new Object[] { 2L, "Amit Verma" } : new Object[] { 1L, "Zoya Khan" });
				c.addRow(byName ? new Object[] { 1L, "Zoya Khan" } : new Object[] { 2L, "Amit Verma" });
				return c;
			}
			// In the phone data table data1 holds the number and data2 the phone type; data15 is
			// left null.
			MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "display_name", "mimetype", "data2", "data1", "data15" });
			// The selection is compared as a literal string, so contact 1 matches only
			// "contact_id=1"; a selection written with "?" and selectionArgs returns no rows.
			for (Object[] row : DATA)
				if (selection.equals("contact_id=" + row[0]))
					c.addRow(new Object[] { row[0], row[1], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, row[2], row[3], null });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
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

	@Test
	public void listsThePhoneContactsAndOpensAChat() {
		Phone.setUp();
		// Registering under ContactsContract.AUTHORITY sends the activity's contact queries to
		// PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		ContactsListClass contacts = Robolectric.setupActivity(ContactsListClass.class);
		ListView list = (ListView) contacts.findViewById(R.id.contactsListView);
		// The count is polled because the adapter may be filled after setup returns.
		Phone.waitFor(() -> list.getAdapter().getCount() == 2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Amit Verma", ((TextView) first.findViewById(R.id.contactNameTxt)).getText().toString());
		// The work-only contact shows its work number, since it has no mobile or home entry.
		assertEquals("0755222", ((TextView) first.findViewById(R.id.contactNoTxt)).getText().toString());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("9000000001", ((TextView) second.findViewById(R.id.contactNoTxt)).getText().toString());

		second.findViewById(R.id.btnContactChat).performClick();
		Intent chat = shadowOf(contacts).getNextStartedActivity();
		assertEquals(IndividualChat.class.getName(), chat.getComponent().getClassName());
		assertEquals("9000000001", chat.getStringExtra("no"));
		IndividualChat conversation = Robolectric.buildActivity(IndividualChat.class, chat).setup().get();
		assertEquals("Zoya Khan", ((TextView) conversation.findViewById(R.id.contactName)).getText().toString());
	}
}
