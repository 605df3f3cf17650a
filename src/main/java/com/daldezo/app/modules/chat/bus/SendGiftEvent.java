/*
 * Immutable event that carries a sent gift's id, icon and message text; only the icon and message
 * have getters.
 */
package com.daldezo.app.modules.chat.bus;

/**
 * A gift was sent; the chat shows it.
 */
public class SendGiftEvent {
    private int gift_id;
    private String gift_icon;
    private String gift_message;

    public SendGiftEvent(int gift_id, String gift_icon, String gift_message) {
        this.gift_id = gift_id;
        this.gift_icon = gift_icon;
        this.gift_message = gift_message;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_message() {
        return gift_message;
    }
}
