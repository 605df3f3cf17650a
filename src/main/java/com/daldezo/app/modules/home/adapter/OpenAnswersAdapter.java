/*
 * Renders a profile's paid questions and answers, or a single invitation row when there are none,
 * and reports taps through OnClickListener. getDataViewType picks the row kind and
 * onCreateNormalViewHolder inflates the matching layout. bindData then fills either an answer row,
 * locked or unlocked, or the empty row with a gender-based pronoun.
 */
package com.daldezo.app.modules.home.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.home.model.OpenAnswers;
import com.daldezo.app.modules.home.viewholder.OpenAnswerEmptyViewHolder;
import com.daldezo.app.modules.home.viewholder.OpenAnswerNormalViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class OpenAnswersAdapter extends BaseListAdapter<OpenAnswers> {

    private static final int NORMAL_ITEM = 1;
    private static final int EMPTY_ITEM = 2;
    private OnClickListener onClickListener;
    /**
     * Read on each bind of the empty row, so setGender_name takes effect the next time that row is
     * bound.
     */
    private String gender_name;

    public OpenAnswersAdapter(List<OpenAnswers> list, String gender_name) {
        super(list);
        this.gender_name = gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than NORMAL_ITEM, which here can only be EMPTY_ITEM, gets the empty
        // layout.
        return viewType == NORMAL_ITEM ? new OpenAnswerNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_answer, parent, false)) :
                new OpenAnswerEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_answer_empty, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // The holder class, not the data, picks the branch; a holder of any other class is left
        // untouched.
        if (holder instanceof OpenAnswerNormalViewHolder) {
            final OpenAnswers openAnswers = mList.get(position);
            OpenAnswerNormalViewHolder openAnswerNormalViewHolder = (OpenAnswerNormalViewHolder) holder;

            ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), openAnswers.getAvatar(), openAnswerNormalViewHolder.imageviewQuestionAvatar);

            openAnswerNormalViewHolder.textviewFirstContent.setText(openAnswers.getQuestion());
            openAnswerNormalViewHolder.textviewTime.setText(openAnswers.getTime());

            // A viewed answer shows its full text and like state. Otherwise the pay row shows
            // answer_detail and the price, so a price of 10 renders as 10 followed by the coin
            // suffix.
            if (openAnswers.is_view()) {
                showPayView(openAnswerNormalViewHolder, false);
                ImageLoader.getInstance().loadImageRes(UIUtil.getContext(),
                        openAnswers.is_like() ? R.drawable.ic_answer_fabuloused : R.drawable.ic_answer_unfabulous,
                        openAnswerNormalViewHolder.imageviewFabulous);
                openAnswerNormalViewHolder.textviewSecondContent.setText(openAnswers.getAnswer());
                openAnswerNormalViewHolder.textviewFabulousCount.setText(openAnswers.getLikes());
            } else {
                showPayView(openAnswerNormalViewHolder, true);
                openAnswerNormalViewHolder.textviewSecondContent.setText(openAnswers.getAnswer_detail());
                openAnswerNormalViewHolder.textviewPayPrice.setText(openAnswers.getPrice() + "趣币 查看");
            }

            // Listeners are set again on each bind because holders are recycled. They read
            // onClickListener at tap time, so a listener set after binding still receives taps.
            openAnswerNormalViewHolder.linearlayoutFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // A like is reported only for answers not yet liked, so taps on a liked
                        // answer do nothing.
                        if (!openAnswers.is_like()) {
                            onClickListener.onFabulousClick(openAnswers.getQuestion_id());
                        }
                    }
                }
            });
            openAnswerNormalViewHolder.linearlayoutLookAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onLookUpAnswerClick(openAnswers.getQuestion_id(), openAnswers.getPrice());
                    }
                }
            });
        } else if (holder instanceof OpenAnswerEmptyViewHolder) {
            OpenAnswerEmptyViewHolder openAnswerEmptyViewHolder = (OpenAnswerEmptyViewHolder) holder;

            // Only an exact "男" selects 他; any other value, including null, selects 她.
            String pronoun = TextUtils.equals("男", gender_name) ? "他" : "她";

            openAnswerEmptyViewHolder.textviewEmpty.setText("还没有人提问过" + pronoun);
            openAnswerEmptyViewHolder.textviewQuestionTip.setText("向" + pronoun + "提问");

            openAnswerEmptyViewHolder.linearlayoutEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onPutQuestionClick();
                    }
                }
            });
        }
    }

    /**
     * isShow true means locked. The pay row is visible, the answer title is hidden but still takes
     * space, the like row is gone, and the second line is 13sp grey. false reverses each of these
     * and uses 14sp dark text.
     */
    private void showPayView(OpenAnswerNormalViewHolder openAnswerNormalViewHolder, boolean isShow) {
        openAnswerNormalViewHolder.linearlayoutLookAnswer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        openAnswerNormalViewHolder.textviewAnswerTitle.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        int color = UIUtil.getColor(isShow ? R.color.protocol_grey_color_153 : R.color.global_title_text_51);
        int size = isShow ? 13 : 14;
        openAnswerNormalViewHolder.textviewSecondContent.setTextColor(color);
        openAnswerNormalViewHolder.textviewSecondContent.setTextSize(size);
        openAnswerNormalViewHolder.linearlayoutFabulous.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getDataViewType(int position) {
        // The empty row is signalled by a list holding exactly one null entry, and an empty list
        // yields no rows. The position is ignored, so every row in a list gets the same type.
        return mList.size() == 1 && mList.get(0) == null ? EMPTY_ITEM : NORMAL_ITEM;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onFabulousClick(int questionId);

        void onLookUpAnswerClick(int questionId, int price);

        void onPutQuestionClick();
    }
}
