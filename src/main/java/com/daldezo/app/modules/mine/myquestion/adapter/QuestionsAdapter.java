/*
 * Binds question summaries into list rows, or into a single placeholder row when the list holds
 * exactly one null entry. onCreateNormalViewHolder picks the layout from getDataViewType, and
 * bindData fills the text fields for normal rows or the empty-state text for the placeholder.
 * Tapping a normal row asks the host fragment to open QuestionDetailFragment with the row position
 * and the question id.
 */
package com.daldezo.app.modules.mine.myquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.myquestion.child.view.QuestionDetailFragment;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.modules.mine.myquestion.viewholder.EmptyQuestionAnswerViewHolder;
import com.daldezo.app.modules.mine.myquestion.viewholder.QuestionsNormalViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class QuestionsAdapter extends BaseListAdapter<QuestionsListModel.QuestionList> implements BaseListAdapter.OnItemClickListener {
    private SupportFragment parentFragment;
    private String type;
    /**
     * Text shown on the placeholder row. It stays empty unless setEmptyStr is called before that
     * row binds.
     */
    private String emptyStr = "";

    public static final String TYPE_ANSWERED = "answered";
    public static final String TYPE_UNANSWERED = "no_answer";
    /**
     * View type that getDataViewType returns for the placeholder row and that
     * onCreateNormalViewHolder checks to inflate the empty layout.
     */
    private static final int EMPTY = 2;

    public QuestionsAdapter(List<QuestionsListModel.QuestionList> list, SupportFragment parentFragment, String type) {
        super(list);
        this.parentFragment = parentFragment;
        this.type = type;
    }

    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_or_answer_list_empty, parent, false);
            viewHolder = new EmptyQuestionAnswerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questions, parent, false);
            viewHolder = new QuestionsNormalViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        if (holder instanceof QuestionsNormalViewHolder) {
            QuestionsNormalViewHolder holder1 = (QuestionsNormalViewHolder) holder;
            QuestionsListModel.QuestionList itemData = mList.get(position);
            String status = itemData.getStatus();
            int color;
            // Statuses "0", "1" and "-1" get the blue status color. Any other value, for example
            // "2", gets the grey color.
            if (status.equals("0") ||
                    status.equals("1") ||
                    status.equals("-1")) {
                color = R.color.question_answer_status_blue;
            } else {
                color = R.color.button_unable_background_176;
            }
            holder1.textviewStatus.setTextColor(UIUtil.getColor(color));
            ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), itemData.getAvatar(), holder1.imageviewAvatar);
            holder1.textviewNickname.setText(itemData.getNickname());
            // Gender, age and zodiac sign are joined with full-width commas into one line.
            holder1.textviewUserinfo.setText(String.format("%s，%s，%s", itemData.getGender_name(), itemData.getAge(), itemData.getZodiac_sign()));
            holder1.textviewGettedMoney.setText(itemData.getBounty());
            holder1.textviewQuestion.setText(itemData.getQuestion());
            holder1.textviewQuestionTime.setText(itemData.getTime());
            holder1.textviewStatus.setText(itemData.getStatus_detail());
        } else if (holder instanceof EmptyQuestionAnswerViewHolder) {
            EmptyQuestionAnswerViewHolder holder1 = (EmptyQuestionAnswerViewHolder) holder;
            holder1.textviewEmptyStr.setText(emptyStr);
        }
        // The adapter registers itself as the click listener on every bind, so clicks on rows are
        // handled by onClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected int getDataViewType(int position) {
        // A list of exactly [null] yields EMPTY. Both [item] and [null, item] fall through to the
        // base type, so only a lone null marks the empty state.
        return mList.size() == 1 && mList.get(0) == null ? EMPTY : super.getDataViewType(position);
    }

    @Override
    public void onClick(int position, BaseViewHolder viewHolder) {
        // Only normal rows at a valid position open the detail. SINGLETASK launch mode in the
        // Fragmentation library reuses a detail fragment already on the stack instead of stacking
        // another one.
        if (viewHolder instanceof QuestionsNormalViewHolder && position >= 0) {
            parentFragment.start(QuestionDetailFragment.newInstance(position,mList.get(position).getQuestion_id()), SupportFragment.SINGLETASK);
        }
    }
}
