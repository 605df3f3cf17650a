/*
 * Shows one answer-detail row: the asker's round avatar, the question, the answer, its time and an
 * optional like count. The adapter calls onCreateViewHolder to inflate the row layout and
 * ButterKnife binds its views; onBindViewHolder then fills them from the model's
 * AnswerDetailModel. Tapping the avatar opens that user's profile.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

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
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailNormalModel;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class AnswerDetailNormalViewProvider extends ItemViewProvider<AnswerDetailNormalModel, AnswerDetailNormalViewProvider.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_answer_detail_normal, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull AnswerDetailNormalModel model) {
        final AnswerDetailModel answerDetailModel = model.getData();

        // The avatar is loaded as a circular image through the shared ImageLoader using the
        // application context from UIUtil.
        ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), answerDetailModel.getAvatar(), holder.imageViewAvatar);
        holder.imageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's own context starts the activity, and the uuid comes from the data
                // of the row bound at the time the listener was set.
                UserInfoActivity.startMe(holder.itemView.getContext(), answerDetailModel.getUuid(), 9);
            }
        });

        holder.textviewQuestionContent.setText(answerDetailModel.getQuestion());
        holder.textviewAnswerContent.setText(answerDetailModel.getAnswer());
        holder.textviewQuestionTime.setText(answerDetailModel.getTime());

        // A like count of 0 or less hides the label entirely; 3 likes shows "被赞 3 次".
        if (answerDetailModel.getLikes() > 0) {
            holder.textviewTimesOfLike.setText("被赞 " + answerDetailModel.getLikes() + " 次");
            holder.textviewTimesOfLike.setVisibility(View.VISIBLE);
        } else {
            holder.textviewTimesOfLike.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.textview_question_content)
        TextView textviewQuestionContent;
        @BindView(R.id.textview_answer_content)
        TextView textviewAnswerContent;
        @BindView(R.id.textview_times_of_like)
        TextView textviewTimesOfLike;
        @BindView(R.id.textview_question_time)
        TextView textviewQuestionTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
