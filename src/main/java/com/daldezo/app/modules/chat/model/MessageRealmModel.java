/*
 * Stores one chat message in Realm, keyed by id and linked to its conversation through
 * conversationId. It holds the type code, payload data, direction, sent time, status, file URL and
 * text. The constructor sets messageId, data and fileUrl to empty strings. The other @Required
 * fields must be non-null before saving, because Realm rejects null in required fields.
 */
package com.daldezo.app.modules.chat.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class MessageRealmModel extends RealmObject {
	/**
	 * Primary key, so saving a second object with the same id clashes with the existing row.
	 */
	@PrimaryKey
	@Required
	private String id;
	@Required
	private String myUUID;
	@Required
	private String messageId;
	/**
	 * Plain int with a default of 0; the codes -1, -2 and -3 from ChatMsg fit here.
	 */
	private int messageType;
	@Required
	private String data;
	@Required
	private String conversationId;
	/**
	 * Defaults to false, so a message counts as outgoing unless this is set.
	 */
	private boolean incoming;
	@Required
	private Date sentAt;
	@Required
	private String status;
	@Required
	private String fileUrl;
	@Required
	private String text;

    public MessageRealmModel() {
		super();
		setMessageId("");
		setData("");
		setFileUrl("");
	}

	public String getMyUUID() {
		return myUUID;
	}

	public void setMyUUID(String myUUID) {
		this.myUUID = myUUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public Date getSentAt() {
		return sentAt;
	}

	public void setSentAt(Date sentAt) {
		this.sentAt = sentAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
