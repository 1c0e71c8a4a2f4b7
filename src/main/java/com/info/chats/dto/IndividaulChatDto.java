/*
 * Plain holder for the columns of one message. It is filled by the chat controller's readChats and
 * read by the chat adapters, and it does no checks or conversion.
 */
package com.info.chats.dto;

/**
 * One stored chat message, mirroring a row of DATABASE_INDIVIDUAL_CHAT_TABLE. The sender or the
 * reciever is "Me" for this device; the other party is the contact.
 */
public class IndividaulChatDto {
	/**
	 * Assigned by SaveIndividualChat at insert time; a value set here before saving is not stored.
	 */
	private int chatPrimaryKey;
	/**
	 * Date and time are separate strings. Serveruploaded and RecieverRecived are stored and
	 * reloaded as text, and the adapters do not read them.
	 */
	private String Sender, Reciever, Chat_Text, Date, Time, Serveruploaded, RecieverRecived;

	public int getChatPrimaryKey() {
		return chatPrimaryKey;
	}

	public void setChatPrimaryKey(int chatPrimaryKey) {
		this.chatPrimaryKey = chatPrimaryKey;
	}

	public String getSender() {
		return Sender;
	}

	public void setSender(String sender) {
		Sender = sender;
	}

	public String getReciever() {
		return Reciever;
	}

	public void setReciever(String reciever) {
		Reciever = reciever;
	}

	public String getChat_Text() {
		return Chat_Text;
	}

	public void setChat_Text(String chat_Text) {
		Chat_Text = chat_Text;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getServeruploaded() {
		return Serveruploaded;
	}

	public void setServeruploaded(String serveruploaded) {
		Serveruploaded = serveruploaded;
	}

	public String getRecieverRecived() {
		return RecieverRecived;
	}

	public void setRecieverRecived(String recieverRecived) {
		RecieverRecived = recieverRecived;
	}
}
