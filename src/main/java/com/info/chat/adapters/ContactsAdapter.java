/*
 * Binds each ContactsDto from the list given to ArrayAdapter into the caller-chosen rowLayout,
 * which must contain the four ids looked up in getView. The row's button starts IndividualChat
 * with the contact's name, number and photo.
 */
package com.info.chat.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.chatbook.IndividualChat;
import com.info.chats.dto.ContactsDto;
import com.info.observation.notebook.R;

import java.util.ArrayList;

/**
 * Rows of the contacts list: the front view shows photo (or the default contact icon), name and
 * number; the back view, uncovered by a swipe, opens a conversation with that contact.
 */
public class ContactsAdapter extends ArrayAdapter<ContactsDto> {

	Context con;
	/**
	 * Layout resource inflated for each new row; it is also passed to the superclass.
	 */
	int rowLayout;

	public ContactsAdapter(Context con, int rowLayout, ArrayList<ContactsDto> list) {
		super(con, rowLayout, list);
		this.con = con;
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(rowLayout, parent, false);
		}
		ImageView contactImg = (ImageView) convertView.findViewById(R.id.contactImg);
		TextView contactNameTxt = (TextView) convertView.findViewById(R.id.contactNameTxt);
		TextView contactNoTxt = (TextView) convertView.findViewById(R.id.contactNoTxt);
		Button btnContactChat = (Button) convertView.findViewById(R.id.btnContactChat);

		// Declared final so the click listener below can capture this row's contact.
		final ContactsDto dto = getItem(position);
		if (dto.getBitmap() != null) {
			contactImg.setImageBitmap(dto.getBitmap());
		} else {
			// Setting the default icon matters on recycled rows, which may still show another
			// contact's photo.
			contactImg.setImageResource(R.drawable.contactperson);
		}
		contactNameTxt.setText(dto.getContactName());
		contactNoTxt.setText(dto.getContactNo());
		// A new listener is set on every call, so a recycled button opens the contact now shown
		// and not the one the row was first built for.
		btnContactChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(con, IndividualChat.class);
				in.putExtra("contact", dto.getContactName());
				in.putExtra("no", dto.getContactNo());
				// Bitmap is Parcelable, so it can travel in the intent; it is null when the
				// contact has no photo.
				in.putExtra("bitmap", dto.getBitmap());
				con.startActivity(in);
			}
		});
		return convertView;
	}
}
