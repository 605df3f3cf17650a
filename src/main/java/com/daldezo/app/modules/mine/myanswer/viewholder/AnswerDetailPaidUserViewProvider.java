/*
 * Shows one paying user in an answer detail as a round avatar of a fixed size with the nickname
 * below it; tapping the row opens that user's profile. The width is given at construction and used
 * for both sides of the avatar, so every row has a square avatar of the same size.
 * onCreateViewHolder inflates the row, and onBindViewHolder hides the badges, sizes the avatar and
 * fills it from the model.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailPaidUserModel;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class AnswerDetailPaidUserViewProvider extends ItemViewProvider<AnswerDetailPaidUserModel, AnswerDetailPaidUserViewProvider.ViewHolder> {
    /**
     * Avatar side length in pixels, used for both width and height on every bind.
     */
    private int itemWidth;

    public AnswerDetailPaidUserViewProvider(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_answer_detail_paid_user, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AnswerDetailPaidUserModel answerDetailPaidUserModel) {
        // All four badges are hidden on every bind, so a reused holder never shows a badge left
        // over from an earlier row.
        holder.imageViewLikeMe.setVisibility(View.GONE);
        holder.imageViewNew.setVisibility(View.GONE);
        holder.imageViewCertification.setVisibility(View.GONE);
        holder.imageViewOnlineStatus.setVisibility(View.GONE);

        // The avatar's layout params must be ConstraintLayout params, or this cast throws; with
        // itemWidth 120 the avatar becomes 120 by 120 pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.imageViewAvatar.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.imageViewAvatar.setLayoutParams(layoutParams);

        ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), answerDetailPaidUserModel.getAvatar(), holder.imageViewAvatar);
        holder.textViewNickname.setText(answerDetailPaidUserModel.getNickname());
        // The whole row is the click target, and it opens the profile of the uuid from the model
        // bound at this time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.startMe(holder.itemView.getContext(), answerDetailPaidUserModel.getUuid(), 9);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_like_me)
        ImageView imageViewLikeMe;
        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.image_view_new)
        ImageView imageViewNew;
        @BindView(R.id.image_view_certification)
        ImageView imageViewCertification;
        @BindView(R.id.image_view_online_status)
        ImageView imageViewOnlineStatus;
        @BindView(R.id.text_view_nickname)
        TextView textViewNickname;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
