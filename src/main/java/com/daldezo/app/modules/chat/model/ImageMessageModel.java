/*
 * Message wrapper for images that stores the given MessageRealmModel in the inherited field.
 */
package com.daldezo.app.modules.chat.model;

public class ImageMessageModel extends BaseMessageModel {
	/**
	 * Same value as ChatMsg.PHOTO.
	 */
	public static final int TYPE = -2;

	public ImageMessageModel(MessageRealmModel realmModel) {
		super();
		this.realmModel = realmModel;
	}
}
