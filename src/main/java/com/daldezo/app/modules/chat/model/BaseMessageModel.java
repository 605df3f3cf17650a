/*
 * Base type for chat message wrappers, holding a MessageRealmModel that subclasses assign.
 */
package com.daldezo.app.modules.chat.model;

public class BaseMessageModel {
	protected MessageRealmModel realmModel;

	public MessageRealmModel getRealmModel() {
		return realmModel;
	}
}
