/*
 * Renders one conversation row in a multi-type RecyclerView list. onCreateViewHolder inflates
 * item_conversation, and onBindViewHolder fills the avatar, nickname, time, last message, unread
 * badge and presence status from a ConversationRealmModel. Presence comes from the shared static
 * ConversationsFragment.userStatusMap, keyed by the other user's UUID. Row clicks and long clicks
 * are forwarded with the adapter position to the listener set through setOnItemClickListener,
 * which must be set before the first tap.
 */
package com.daldezo.app.modules.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.widget.BadgeView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

class ConversationViewProvider extends ItemViewProvider<ConversationRealmModel, ConversationViewProvider.ViewHolder> {

    /**
     * Shared by every holder this provider creates, since ViewHolder is an inner class that reads
     * it directly.
     */
    protected GeneralRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GeneralRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ConversationViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_conversation, parent, false);
        return new ConversationViewProvider.ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ConversationViewProvider.ViewHolder holder, @NonNull ConversationRealmModel conversationRealmModel) {
        // Holders are recycled, so visibility is reset on each bind; status and date end up
        // visible before the status check below decides status again.
        holder.badge.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        // Keeps the last message preview to one line.
        holder.content.setSingleLine(true);
        holder.status.setVisibility(View.VISIBLE);
        holder.date.setVisibility(View.VISIBLE);

        Context context = holder.itemView.getContext();
        ImageLoader.getInstance().loadCircleImageUrl(context,conversationRealmModel.getOtherAvatar(),holder.avatar);
        holder.nickname.setText(conversationRealmModel.getOtherNickname());
        holder.date.setText(AndroidUtil.formatDisplayTime(conversationRealmModel.getLastMessageAt()));
        holder.content.setText(conversationRealmModel.getLastMessageContent());

        // Example: a badge of 3 shows the view with the number 3; a badge of 0 or below hides it.
        int badgeNumber = conversationRealmModel.getBadge();

        if (badgeNumber > 0) {
            holder.badge.setNumber(badgeNumber);
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // No entry for this UUID means no known presence, so the status view is hidden.
        UserStatusModel userStatusModel = ConversationsFragment.userStatusMap.get(conversationRealmModel.getOtherUUID());

        if (userStatusModel != null) {
            // "available" selects the online background, "offline" hides the view, and any other
            // string, such as "away", shows the busy background.
            switch (userStatusModel.getStatus()) {
                case "available":
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundResource(R.drawable.shape_status_online_bg);
                    break;
                case "offline":
                    holder.status.setVisibility(View.GONE);
                    break;
                default://mark as busy
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setBackgroundResource(R.drawable.shape_status_busy_bg);
                    break;
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static so the click handlers can reach the provider's onItemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.item_conversation_avatar)
        ImageView avatar;
        @BindView(R.id.item_conversation_badge)
        BadgeView badge;
        @BindView(R.id.item_conversation_nickname)
        TextView nickname;
        @BindView(R.id.item_conversation_status)
        TextView status;
        @BindView(R.id.item_conversation_date)
        TextView date;
        @BindView(R.id.item_conversation_content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the item is being removed;
            // returning true consumes the long press, so no click follows.
            onItemClickListener.onLongClick(getAdapterPosition(), v);
            return true;
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onClick(getAdapterPosition(), v);
        }

    }
}
