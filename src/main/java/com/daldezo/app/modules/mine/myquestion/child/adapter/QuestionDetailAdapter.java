/*
 * Renders one question's detail as a list in which position 0 is always a status row and every
 * later position is a content row. The status row shows a pay panel when the status is "1" and a
 * colored status label otherwise. Its pay and appeal buttons forward to the
 * OnStatusItemClickListener set by the host. A content row shows the question with its time, or
 * the question plus the answerer's avatar, time and answer. Tapping that avatar opens
 * UserInfoActivity for the answerer's uuid.
 */
package com.daldezo.app.modules.mine.myquestion.child.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.modules.mine.myquestion.child.viewholder.QuestionDetailContentViewHolder;
import com.daldezo.app.modules.mine.myquestion.child.viewholder.QuestionDetailStatusViewHolder;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class QuestionDetailAdapter extends BaseListAdapter<QuestionDetailModel> {
    private static final int STATUS_ITEM = 3;
    private static final int CONTENT_ITEM = 4;
    private static final String TAG = "QuestionDetailAdapter";
    /**
     * Called directly from the pay and appeal buttons, so setOnStatusItemClickListener must run
     * before the user can tap either button.
     */
    private OnStatusItemClickListener onStatusItemClickListener;
    public interface OnStatusItemClickListener{
        void onPayClick();
        void onAppealClick();
    }
    public QuestionDetailAdapter(List<QuestionDetailModel> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Both row types read their model by position, so the status row is driven by
        // mList.get(0).
        QuestionDetailModel detailModel = mList.get(position);
        if (holder instanceof QuestionDetailStatusViewHolder) {
            QuestionDetailStatusViewHolder statusViewHolder = (QuestionDetailStatusViewHolder) holder;
            if (detailModel.getStatus().equals("1")) {
                statusViewHolder.mStatusPayView.setVisibility(View.VISIBLE);
                statusViewHolder.mStatusOtherView.setVisibility(View.GONE);
            } else {
                statusViewHolder.mStatusPayView.setVisibility(View.GONE);
                statusViewHolder.mStatusOtherView.setVisibility(View.VISIBLE);
            }
            String status = detailModel.getStatus();
            int statusColor;
            // Here only "0" and "-1" are blue. Status "1" falls to grey, but for "1" this label is
            // hidden behind the pay panel anyway.
            if (status.equals("0") || status.equals("-1")) {
                statusColor = R.color.question_answer_status_blue;
            } else {
                statusColor = R.color.button_unable_background_176;
            }
            statusViewHolder.mStatusOtherView.setBackgroundColor(UIUtil.getColor(statusColor));
            statusViewHolder.mStatusOtherView.setText(detailModel.getStatus_detail());
            // New listeners replace the old ones on every bind, so a recycled holder never keeps a
            // listener from a previous bind.
            statusViewHolder.mConfirmPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStatusItemClickListener.onPayClick();
                }
            });
            statusViewHolder.mToAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStatusItemClickListener.onAppealClick();
                }
            });
        } else if (holder instanceof QuestionDetailContentViewHolder) {
            QuestionDetailContentViewHolder contentViewHolder = (QuestionDetailContentViewHolder) holder;
            // is_answer swaps the sections: answered rows show the answer block and hide the
            // question time, and unanswered rows do the opposite. The question text is set in both
            // branches.
            boolean is_answer = detailModel.is_answer();
            contentViewHolder.linearlayoutSecondContent.setVisibility(is_answer ? View.VISIBLE : View.GONE);
            contentViewHolder.mTextviewQuestionTime.setVisibility(is_answer ? View.GONE : View.VISIBLE);
            if (!is_answer) {
                contentViewHolder.mTextviewQuestionTime.setText(detailModel.getTime());
                contentViewHolder.mTextviewQuestionContent.setText(detailModel.getQuestion());
            } else {
                contentViewHolder.mTextviewQuestionContent.setText(detailModel.getQuestion());
                ImageLoader.getInstance().loadCircleImageUrl(contentViewHolder.itemView.getContext(), detailModel.getAvatar(),
                        contentViewHolder.mImageviewAnswerAvatar
                );
                contentViewHolder.mTextviewAnswerTime.setText(detailModel.getTime());
                contentViewHolder.mTextviewAnswerContent.setText(detailModel.getAnswer());
                contentViewHolder.mImageviewAnswerAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // detailModel is captured from this bind, and the listener is replaced on
                        // each bind, so the tap opens the uuid of the row the holder currently
                        // shows.
                        UserInfoActivity.startMe(contentViewHolder.itemView.getContext(), detailModel.getUuid(), 7);
                    }
                });
            }
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Logs the list size every time a type is requested. It does not affect the returned type.
        Logger.e(TAG, "size:" + mList.size());
        // The type depends only on position. For example, a list of three models yields
        // STATUS_ITEM, CONTENT_ITEM, CONTENT_ITEM.
        return position == 0 ? STATUS_ITEM : CONTENT_ITEM;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == STATUS_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_status, parent, false);
            viewHolder = new QuestionDetailStatusViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_normal, parent, false);
            viewHolder = new QuestionDetailContentViewHolder(view);
        }
        return viewHolder;
    }
    /**
     * Should be called by the host before the list is shown, since the status row's buttons call
     * this listener on tap.
     */
    public void setOnStatusItemClickListener(OnStatusItemClickListener onStatusItemClickListener){
        this.onStatusItemClickListener = onStatusItemClickListener;
    }
}
