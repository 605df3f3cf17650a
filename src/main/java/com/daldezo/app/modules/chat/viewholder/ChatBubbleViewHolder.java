/*
 * Base holder that mirrors a chat row for incoming versus outgoing messages. The constructor
 * caches the row root, the bubble layout and both bubble colours. Each call to bind then sets the
 * bubble's side, colour and layout direction from the message's incoming flag.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.widget.ChatBubbleLayout;

public class ChatBubbleViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout rootView;
    private final ChatBubbleLayout chatBubbleLayout;
    /**
     * Colours are resolved once per holder instead of on every bind.
     */
    private final int bgColorIncoming;
    private final int bgColorOutgoing;

    public ChatBubbleViewHolder(View itemView) {
        super(itemView);
        // The cast requires every item layout using this holder to have a LinearLayout root.
        rootView = (LinearLayout) itemView;
        // The layout must contain a ChatBubbleLayout with this id, or the cast fails.
        chatBubbleLayout = (ChatBubbleLayout) itemView.findViewById(R.id.message_background);
        Context context = rootView.getContext();
        bgColorIncoming = ContextCompat.getColor(context, R.color.message_background_incoming);
        bgColorOutgoing = ContextCompat.getColor(context, R.color.message_background_outgoing);
    }

    public void bind(MessageRealmModel messageRealmModel) {
        boolean isIncoming = messageRealmModel.isIncoming();
        chatBubbleLayout.reverseLayout(isIncoming);
        if (isIncoming) {
            chatBubbleLayout.setBackgroundColor(bgColorIncoming);
            // Incoming rows are switched to right-to-left, which moves the bubble to the opposite
            // side of the row.
            ViewCompat.setLayoutDirection(rootView, ViewCompat.LAYOUT_DIRECTION_RTL);
        } else {
            chatBubbleLayout.setBackgroundColor(bgColorOutgoing);
            ViewCompat.setLayoutDirection(rootView, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // A TextView at index 0 of the bubble is kept left-aligned whichever direction the row
        // takes.
        if (chatBubbleLayout.getChildAt(0) instanceof TextView) {
            ((TextView) chatBubbleLayout.getChildAt(0)).setGravity(Gravity.LEFT);
        }
    }

}
