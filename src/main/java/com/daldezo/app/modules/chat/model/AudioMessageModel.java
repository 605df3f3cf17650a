package com.daldezo.app.modules.chat.model;

public class AudioMessageModel extends BaseMessageModel {
	/**
	 * Must stay equal to ChatMsg.VOICE (-3).
	 */
	public static final int TYPE = -3;

	public AudioMessageModel(MessageRealmModel realmModel) {
		super();
		this.realmModel = realmModel;
	}

	/**
	 * Gson view of MessageRealmModel.data for a voice message.
	 */
	public static class AudioMessageData {
		// 时长（秒）
		private int duration;

		public int getDuration() {
			return duration;
		}
	}
}
