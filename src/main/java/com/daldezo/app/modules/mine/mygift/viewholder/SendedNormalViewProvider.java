/*
 * Shows one sent gift in a multi-type list: the recipient's avatar and name, an optional
 * relationship badge, the date and description, and the gift's icon, name and action text.
 * onCreateViewHolder inflates the row and the ViewHolder binds its views. onBindViewHolder then
 * copies a GiftList.Gift into those views and makes the avatar open that user's profile through
 * the SupportFragment kept from the constructor.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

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
import com.daldezo.app.model.mygift.GiftList;
import com.daldezo.app.modules.userinfo.view.UserInfoFragment;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 已送出礼物的 item
 */

public class SendedNormalViewProvider extends ItemViewProvider<GiftList.Gift, SendedNormalViewProvider.ViewHolder> {

    /**
     * Used to start the profile screen on avatar clicks; the click handler calls it with no null
     * check, so it must be non-null.
     */
    private SupportFragment parentFragment;

    public SendedNormalViewProvider(SupportFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params for the root view.
        View itemView = inflater.inflate(R.layout.item_gift_sended, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GiftList.Gift gift) {
        ImageLoader.getInstance().loadCircleImageUrl(holder.itemView.getContext(), gift.getAvatar(), holder.imageViewAvatar);

        // 根据关系状态显示配对图标或喜欢我的图标，其他状态隐藏
        switch (gift.getConnection_icon()) {
            // Both matched states share one icon, and both liked-me states share another. Any
            // other value hides the badge, which a recycled row needs so it does not keep an
            // earlier item's badge. A null value throws NullPointerException at the switch.
            case "matched":
                holder.imageViewLikeMe.setVisibility(View.VISIBLE);
                holder.imageViewLikeMe.setImageResource(R.drawable.ic_findfriend_matched);
                break;
            case "new_matched":
                holder.imageViewLikeMe.setVisibility(View.VISIBLE);
                holder.imageViewLikeMe.setImageResource(R.drawable.ic_findfriend_matched);
                break;
            case "new_liked_me":
            case "liked_me":
                holder.imageViewLikeMe.setVisibility(View.VISIBLE);
                holder.imageViewLikeMe.setImageResource(R.drawable.ic_findfriend_like_me);
                break;
            default:
                holder.imageViewLikeMe.setVisibility(View.GONE);
                break;
        }
        holder.textViewNickName.setText(gift.getNickname());
        holder.textViewDesc.setText(gift.getDetails());
        holder.textViewDate.setText(gift.getCreated_at());
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), gift.getIcon(),
                holder.imageViewGift,
                null);
        holder.textViewGiftName.setText(gift.getName());
        holder.textViewGiftIntro.setText(gift.getGift_action());

        // A new listener is set on every bind, so a recycled holder opens the profile of the gift
        // it shows now, not the one it showed before.
        holder.imageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the recipient's profile, looked up by uuid, on top of parentFragment; the
                // other two arguments are passed as fixed values.
                parentFragment.start(UserInfoFragment.newInstance(gift.getUuid(), - 1, 11));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.image_view_like_me)
        ImageView imageViewLikeMe;
        @BindView(R.id.textView_nick_name)
        TextView textViewNickName;
        @BindView(R.id.textView_date)
        TextView textViewDate;
        @BindView(R.id.textView_desc)
        TextView textViewDesc;
        @BindView(R.id.imageView_gift)
        ImageView imageViewGift;
        @BindView(R.id.textview_gift_name)
        TextView textViewGiftName;
        @BindView(R.id.textview_gift_intro)
        TextView textViewGiftIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through SendedNormalViewProvider$ViewHolder_ViewBinding;
            // they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
