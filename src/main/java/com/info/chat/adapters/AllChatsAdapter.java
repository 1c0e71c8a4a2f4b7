/*
 * Lists conversations in the order of the given list, which is held by reference. Changes the
 * caller makes show up after notifyDataSetChanged.
 */
package com.info.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.chats.dto.IndividaulChatDto;
import com.info.observation.notebook.R;

import java.util.ArrayList;

/**
 * One row per conversation: the contact (the party that is not "Me"), the last text and its
 * date and time.
 */
public class AllChatsAdapter extends BaseAdapter {

	ArrayList<IndividaulChatDto> list;
	Context con;

	public AllChatsAdapter(ArrayList<IndividaulChatDto> list, Context con) {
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
			// A row is inflated only when no recycled one is given; the three text views are
			// looked up again on every call.
			convertView = LayoutInflater.from(con).inflate(R.layout.allchats_row, parent, false);
		}
		TextView chatContactTxt = (TextView) convertView.findViewById(R.id.chatContactTxt);
		TextView chatLastTextTxt = (TextView) convertView.findViewById(R.id.chatLastTextTxt);
		TextView chatDateTimeTxt = (TextView) convertView.findViewById(R.id.chatDateTimeTxt);

		IndividaulChatDto dto = list.get(position);
		// The "Me" test ignores case. A sender of "me" with reciever N shows N, and any other
		// sender is shown itself.
		if (dto.getSender().equalsIgnoreCase("Me")) {
			chatContactTxt.setText(dto.getReciever());
		} else {
			chatContactTxt.setText(dto.getSender());
		}
		chatLastTextTxt.setText(dto.getChat_Text());
		// Date and time are joined with one space exactly as stored, without formatting.
		chatDateTimeTxt.setText(dto.getDate() + " " + dto.getTime());
		return convertView;
	}
}
