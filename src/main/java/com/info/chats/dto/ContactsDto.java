package com.info.chats.dto;

import android.graphics.Bitmap;

/**
 * One phone contact: display name, the chosen number and the rounded photo (null when the
 * contact has none).
 */
public class ContactsDto {
	private String ContactName, ContactNo;
	/**
	 * Null when the contact has no photo; ContactsAdapter then shows its default icon.
	 */
	private Bitmap bitmap;

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getContactNo() {
		return ContactNo;
	}

	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
