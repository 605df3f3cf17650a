/*
 * Renders the status row of an answer detail list. The provider inflates the row, and the holder
 * binds its views with Butter Knife and remembers the background the layout gave it. Each bind
 * then picks a layout by the answer's status string. Statuses 1, 2 and -3 show a single line, and
 * statuses 3 and 4 show a two-line group. Statuses 1 and -3 get a question-mark button that opens
 * a bulleted explanation dialog.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailStatusModel;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import java.util.Arrays;

/**
 * Registered for AnswerDetailStatusModel items, so the adapter routes each such item to this
 * provider for inflation and binding.
 */
public class AnswerDetailStatusViewProvider extends ItemViewProvider<AnswerDetailStatusModel, AnswerDetailStatusViewProvider.ViewHolder>{

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which requires
        // that it not already have a parent.
        View itemView = inflater.inflate(R.layout.item_answer_detail_status, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AnswerDetailStatusModel model) {
        AnswerDetailModel answerDetailModel = model.getData();

        // A switch on a String uses equals, and a null status throws NullPointerException before
        // any case is tried.
        switch (answerDetailModel.getStatus()) {
            // Statuses 1, 2 and -3 share the single-line layout, so the button and two-line group
            // toggled here must be reset on every bind, because recycled holders keep earlier
            // state.
            case "1" :
            case "2":
            case "-3":
                holder.textviewSingleLine.setText(answerDetailModel.getStatus_detail());
                holder.textviewSingleLine.setVisibility(View.VISIBLE);
                holder.buttonQuestionMark.setVisibility(View.VISIBLE);
                holder.groupTwoLines.setVisibility(View.GONE);
                // Statuses 2 and -3 get the gray background. Status 1 restores the drawable the
                // holder captured at creation, undoing any gray left by a previous bind. For
                // example, status "1" is not in the array, so the else branch runs.
                String[] gray_background_array = new String[]{"2", "-3"};
                if(Arrays.asList(gray_background_array).contains(answerDetailModel.getStatus()))
                    holder.backgroundView.setBackgroundColor(UIUtil.getColor(R.color.button_unable_background_176));
                else
                    ViewCompat.setBackground(holder.backgroundView, holder.defaultBackground);

                //如果是无效回答
                if(answerDetailModel.getStatus().equals("-3")) {
                    // The listener is set here rather than in the constructor because the dialog
                    // text depends on the status of the item currently bound.
                    holder.buttonQuestionMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] textArray = new String[]{"对方对您的回答提起了申诉，且您的回答被趣相投认为是无效回答\n",
                                    "无效的回答无法获得趣币奖励"};
                            SpannableStringBuilder content = new SpannableStringBuilder();
                            // Each line is wrapped in its own BulletSpan with a 15-pixel gap, so
                            // every entry gets its own bullet. The trailing newline in all but the
                            // last string starts the next bulleted paragraph.
                            for (int i = 0; i < textArray.length; i++) {
                                String s = textArray[i];
                                SpannableString ss = new SpannableString(s);
                                ss.setSpan(new BulletSpan(15), 0, s.length(), 0);
                                content.append(ss);
                            }
                            MaterialDialogUtil.showBasicDialog(holder.itemView.getContext(),
                                    "回答为什么会无效?", content,
                                    "知道了", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    },
                                    null, null, false, null);
                        }
                    });
                } else if(answerDetailModel.getStatus().equals("1")) {
                    // Status 1 shows a three-bullet dialog built the same way as the one above.
                    holder.buttonQuestionMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] textArray = new String[]{"如果对方 48 小时内不进行问题确认或者申诉， " +
                                    "您将获得该回答的报酬\n",
                                    "如果对方确认，您将获得该回答的报酬\n",
                                    "如果对方申诉该问题，将提交本站最终评判"};
                            SpannableStringBuilder content = new SpannableStringBuilder();
                            for (int i = 0; i < textArray.length; i++) {
                                String s = textArray[i];
                                SpannableString ss = new SpannableString(s);
                                ss.setSpan(new BulletSpan(15), 0, s.length(), 0);
                                content.append(ss);
                            }
                            MaterialDialogUtil.showBasicDialog(holder.itemView.getContext(),
                                    "对方确认", content, "知道了",
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    },
                                    null, null, false, null);
                        }
                    });
                }else {
                    // Only status 2 reaches here, so the button that was just made visible is
                    // hidden again for it.
                    holder.buttonQuestionMark.setVisibility(View.GONE);
                }
                break;
            // Status 3 shows the two-line group, with the price inserted into the detail text. For
            // example, a price of 10 yields "其他用户查看需支付 10 趣币". The default background is restored,
            // since a previous bind may have grayed it.
            case "3":
                holder.groupTwoLines.setVisibility(View.VISIBLE);
                ViewCompat.setBackground(holder.backgroundView, holder.defaultBackground);
                holder.textviewFirstLine.setText(answerDetailModel.getStatus_detail());
                holder.textviewDetail.setText("其他用户查看需支付 " + answerDetailModel.getPrice() + " 趣币");
                holder.buttonQuestionMark.setVisibility(View.GONE);
                holder.textviewSingleLine.setVisibility(View.GONE);
                break;
            // Status 4 grays the background and hides the single line. Button visibility is not
            // changed in this branch.
            case "4":
                holder.groupTwoLines.setVisibility(View.VISIBLE);
                holder.textviewFirstLine.setText(answerDetailModel.getStatus_detail());
                holder.textviewDetail.setText("内容未通过审核");
                holder.backgroundView.setBackgroundColor(UIUtil.getColor(R.color.button_unable_background_176));
                holder.textviewSingleLine.setVisibility(View.GONE);
                break;
            // Any other status changes no view, so the row keeps whatever the holder last
            // displayed.
            default:
                break;
        }
    }

    /**
     * Holds the bound row views, plus the layout's original background for later restoring.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_first_line)
        TextView textviewFirstLine;
        @BindView(R.id.textview_detail)
        TextView textviewDetail;
        @BindView(R.id.textview_single_line)
        TextView textviewSingleLine;
        @BindView(R.id.button_question_mark)
        Button buttonQuestionMark;
        @BindView(R.id.background_view)
        ConstraintLayout backgroundView;
        @BindView(R.id.group_two_lines)
        LinearLayout groupTwoLines;
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, so it holds the background from the inflated layout before
            // any bind recolors it.
            defaultBackground = backgroundView.getBackground();
        }
    }
}
