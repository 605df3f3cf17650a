/*
 * Holds a gift message's icon string and description. The constructor supplies a fixed Chinese
 * default description, which the setter can replace.
 */
package com.daldezo.app.modules.chat.model;

public class GiftMessageModel {
	private String gift_icon;
	private String gift_desc;

	/**
	 * Only the icon is taken from the caller, and gift_desc always starts as the same fixed text.
	 */
	public GiftMessageModel(String gift_icon) {
		this.gift_icon = gift_icon;
		this.gift_desc = "小小礼物，请笑纳";
	}

	public String getGift_desc() {
		return gift_desc;
	}

	public void setGift_desc(String gift_desc) {
		this.gift_desc = gift_desc;
	}

	public String getGift_icon() {
		return gift_icon;
	}

	public void setGift_icon(String gift_icon) {
		this.gift_icon = gift_icon;
	}
}
