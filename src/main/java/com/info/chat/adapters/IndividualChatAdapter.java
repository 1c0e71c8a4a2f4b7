/*
 * Shows the messages of one conversation in list order. Each row's root must be a LinearLayout,
 * because it is cast to one to set the alignment, and its bubble is coloured by whether the sender
 * is "Me".
 */
package com.info.chat.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.chats.dto.IndividaulChatDto;
import com.info.observation.notebook.R;

import java.util.ArrayList;

/**
 * The messages of one conversation: those from "Me" on the right in one colour, those from the
 * contact on the left in another, each with its time.
 */
public class IndividualChatAdapter extends BaseAdapter {

	ArrayList<IndividaulChatDto> list;
	Context con;

	public IndividualChatAdapter(ArrayList<IndividaulChatDto> list, Context con) {
		super();
		this.list = list;
		this.con = con;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Each row shows only the message text and its time, not the date.
			convertView = LayoutInflater.from(con).inflate(R.layout.individual_chat_row, parent, false);
		}
		LinearLayout chatBubbleLinear = (LinearLayout) convertView.findViewById(R.id.chatBubbleLinear);
		TextView chatMessageTxt = (TextView) convertView.findViewById(R.id.chatMessageTxt);
		TextView chatTimeTxt = (TextView) convertView.findViewById(R.id.chatTimeTxt);

		IndividaulChatDto dto = list.get(position);
		chatMessageTxt.setText(dto.getChat_Text());
		chatTimeTxt.setText(dto.getTime());
		// The sender is compared to "Me" ignoring case. Both branches set gravity and background,
		// so a recycled row never keeps the look of the other side.
		if (dto.getSender().equalsIgnoreCase("Me")) {
			((LinearLayout) convertView).setGravity(Gravity.RIGHT);
			chatBubbleLinear.setBackgroundResource(R.color.chat_sent);
		} else {
			((LinearLayout) convertView).setGravity(Gravity.LEFT);
			chatBubbleLinear.setBackgroundResource(R.color.chat_received);
		}
		return convertView;
	}
}
