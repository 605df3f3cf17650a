/*
 * Shows one unanswered question in a list. onCreateViewHolder inflates the row, and
 * onBindViewHolder copies the asker's nickname, avatar, profile line, offered bounty, status text,
 * question and time into the held views. A tap on the row opens AskMeQuestionFragment through the
 * fragment given to the constructor, which is the only state the provider keeps and is shared by
 * every row it binds.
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

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.myanswer.model.AnswerListModel;
import com.daldezo.app.modules.mine.myanswer.view.AskMeQuestionFragment;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import me.yokeyword.fragmentation.SupportFragment;

public class UnansweredAnswerViewProvider extends ItemViewProvider<AnswerListModel.ListBean, UnansweredAnswerViewProvider.ViewHolder> {
    /**
     * Fragment whose start() pushes the question screen; it must be non-null before any row is
     * tapped.
     */
    private SupportFragment parentFragment;

    public UnansweredAnswerViewProvider(SupportFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_answer_tab_unanswered, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AnswerListModel.ListBean listBean) {
        // Status "0" gives the remaining-time text the first color and any other status the
        // second; getStatus() must not return null, since equals is called on it.
        if (listBean.getStatus().equals("0")) {
            holder.textviewRemainingTime.setTextColor(UIUtil.getColor(R.color.protocol_blue_color));
        } else {
            holder.textviewRemainingTime.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
        }

        holder.textviewNickname.setText(listBean.getNickname());
        ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), listBean.getAvatar(), holder.imageviewAvatar);
        // Joins gender name, age and zodiac sign with full-width commas, so three parts give one
        // line with two separators.
        holder.textviewUserinfo.setText(listBean.getGenderName() + "，" + listBean.getAge() + "，" + listBean.getZodiac_sign());
        holder.textviewGetedMoney.setText("出价 " + listBean.getBounty() + " 趣币");
        holder.textviewGetedMoney.setVisibility(View.VISIBLE);
        holder.textviewRemainingTime.setText(listBean.getStatus_detail());
        holder.textviewRemainingTime.setVisibility(View.VISIBLE);
        holder.textviewQuestion.setText(listBean.getQuestion());
        holder.textviewQuestionTime.setText(listBean.getTime());
        // A new listener replaces the old one on every bind, so a recycled row never opens the
        // question of the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("click");
                // getAdapterPosition is read at click time, not bind time, so the position passed
                // matches the row's current place in the adapter after any inserts or removals.
                parentFragment.start(AskMeQuestionFragment.newInstance(listBean.getQuestion_id(), holder.getAdapterPosition()));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_nickname)
        TextView textviewNickname;
        @BindView(R.id.imageview_avatar)
        ImageView imageviewAvatar;
        @BindView(R.id.textview_userinfo)
        TextView textviewUserinfo;
        @BindView(R.id.textview_geted_money)
        TextView textviewGetedMoney;
        @BindView(R.id.textview_question)
        TextView textviewQuestion;
        @BindView(R.id.textview_question_time)
        TextView textviewQuestionTime;
        @BindView(R.id.textview_remaining_time)
        TextView textviewRemainingTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
