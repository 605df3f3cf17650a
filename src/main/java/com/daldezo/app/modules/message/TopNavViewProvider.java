/*
 * Draws the four fixed rows at the top of the conversations list from TopNavModel items, using the
 * item_conversation layout. The adapter calls onCreateViewHolder to inflate and bind a holder,
 * then onBindViewHolder for each model, which picks the icon and texts by slot position and shows
 * the badge only for positive counts. A click on a row goes through the holder to the listener set
 * with setOnItemClickListener, together with the row's adapter position.
 */
package com.daldezo.app.modules.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.BadgeView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

class TopNavViewProvider extends ItemViewProvider<TopNavModel, TopNavViewProvider.ViewHolder> {

    protected GeneralRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GeneralRecyclerViewAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_conversation, parent, false);
        return new TopNavViewProvider.ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopNavModel topNavModel) {
        // Holders are reused, so every bind first hides the badge, status and date and sets the
        // content to one line before applying this model.
        holder.badge.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        holder.content.setSingleLine(true);

        final int badge = topNavModel.badge;
        int visibility = View.GONE;
        // Example: a badge of 5 shows the badge view with 5; a count of 0 or less keeps it hidden.
        if (badge > 0) {
            holder.badge.setNumber(badge);
            visibility = View.VISIBLE;
        }
        holder.badge.setVisibility(visibility);

        // Padding and size are set on every bind, overriding the layout: 10dp top and bottom, 14dp
        // right, and a 40dp square avatar with its frame.
        holder.itemView.setPadding(0, UIUtil.dp2px(10), UIUtil.dp2px(14), UIUtil.dp2px(10));
        holder.framelayoutAvatar.getLayoutParams().height = UIUtil.dp2px(40);
        holder.framelayoutAvatar.getLayoutParams().width = UIUtil.dp2px(40);
        holder.avatar.getLayoutParams().height = UIUtil.dp2px(40);
        holder.avatar.getLayoutParams().width = UIUtil.dp2px(40);
        // Slots 0–3 each set an icon, title and description and switch the content back to several
        // lines; any other position leaves these views as the reused holder had them.
        switch (topNavModel.position) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_msg_visitor);
                holder.nickname.setText(R.string.message_visitor);
                holder.content.setSingleLine(false);
                holder.content.setText("最近看过您的人");
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_msg_match);
                holder.nickname.setText(R.string.message_matched);
                holder.content.setSingleLine(false);
                holder.content.setText("与你互相喜欢的人");
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_msg_favorite);
                holder.nickname.setText(R.string.message_favorite);
                holder.content.setSingleLine(false);
                holder.content.setText("最爱你的人和你最爱的人");
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_msg_surpport_conversation);
                holder.nickname.setText("小趣");
                holder.content.setSingleLine(false);
                holder.content.setText("客服，系统通知/公告都在这里");
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        @BindView(R.id.framelayout_avatar)
        FrameLayout framelayoutAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's current adapter position, which is the index into the fragment's
            // items list and can be RecyclerView.NO_POSITION during a pending layout change;
            // setOnItemClickListener has to be called before any click reaches this holder.
            onItemClickListener.onClick(getAdapterPosition(), v);
        }

    }

}
