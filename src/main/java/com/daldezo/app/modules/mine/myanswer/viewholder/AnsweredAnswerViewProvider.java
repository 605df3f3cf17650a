/*
 * Renders one answered-question row in a user's answer list. Each bind colors and fills the
 * status, shows the asker's avatar and basic info, and shows the earned bounty for paid-out
 * statuses. When anyone paid to view the answer, it fills a horizontal list of their avatars
 * through a nested GeneralRecyclerViewAdapter. Tapping the row opens AnswerDetailFragment for the
 * question from the fragment given to the constructor.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.myanswer.SpaceItemDecoration;
import com.daldezo.app.modules.mine.myanswer.model.AnswerListModel;
import com.daldezo.app.modules.mine.myanswer.view.AnswerDetailFragment;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class AnsweredAnswerViewProvider extends ItemViewProvider<AnswerListModel.ListBean, AnsweredAnswerViewProvider.ViewHolder>{
    /**
     * Must be non-null, since every row click calls start on it.
     */
    private SupportFragment parentFragment;  // 父 Fragment，跳转的时候用到

    public AnsweredAnswerViewProvider(SupportFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_answer_tab_answered, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(root);

        // Added once per holder at creation, not per bind, because each addItemDecoration call
        // stacks another decoration and would widen the 5 dp avatar spacing each time the holder
        // is recycled.
        viewHolder.recyclerViewForPaidUser.addItemDecoration(new SpaceItemDecoration(UIUtil.dp2px(5.0F), 0));

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AnswerListModel.ListBean listBean) {
        //状态为 1 或 3 时显示为蓝色
        if(listBean.getStatus().equals("1") || listBean.getStatus().equals("3"))
            viewHolder.textviewStatus.setTextColor(UIUtil.getColor(R.color.protocol_blue_color));
        else
            viewHolder.textviewStatus.setTextColor(UIUtil.getColor(R.color.button_unable_background_176));
        viewHolder.textviewStatus.setText(listBean.getStatus_detail());

        //显示个人基本信息
        viewHolder.textViewNickname.setText(listBean.getNickname());
        // Loads the avatar cropped to a circle into the holder's image view.
        ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), listBean.getAvatar(), viewHolder.imageViewAvatar);
        // Joins gender, age and zodiac sign with full-width commas. For example, "F", 30 and "Leo"
        // give "F，30，Leo".
        viewHolder.textViewBasicInfo.setText(listBean.getGenderName() + "，" + listBean.getAge() + "，"
                + listBean.getZodiac_sign());

        // Statuses 2, 3 and 4 show the bounty. For example, a bounty of 10 shows "已获得 10 趣币", and
        // any other status hides the line.
        String[] statusOfGotMoney = new String[]{"2", "3", "4"};
        if(Arrays.asList(statusOfGotMoney).contains(listBean.getStatus())) {
            viewHolder.textViewMoneyObtained.setText("已获得 " + listBean.getBounty() + " 趣币");
            viewHolder.textViewMoneyObtained.setVisibility(View.VISIBLE);
        } else
            viewHolder.textViewMoneyObtained.setVisibility(View.GONE);

        //加入付费查看该回答的用户头像
        if(listBean.getPaid_number() > 0){
            viewHolder.constraintLayoutPaidUser.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are created on every bind, so a recycled
            // holder never shows the previous item's avatars.
            RecyclerView.LayoutManager layoutManager = new BaseLinearLayoutManager(viewHolder.itemView.getContext(), LinearLayout.HORIZONTAL, false);
            viewHolder.recyclerViewForPaidUser.setLayoutManager(layoutManager);

            // Copied into a List<Object> because the adapter takes mixed item types. Each avatar
            // entry is then dispatched by its class to the provider registered for String.
            List<Object> paidUsers = new ArrayList<>();
            paidUsers.addAll(listBean.getPaid_member_avatars());
            GeneralRecyclerViewAdapter paidUserAdapter = new GeneralRecyclerViewAdapter(paidUsers);
            paidUserAdapter.register(String.class, new PaidUserInAnswerListViewProvider());
            viewHolder.recyclerViewForPaidUser.setAdapter(paidUserAdapter);

            // The count label appears only above five payers. For example, 8 payers show "等 8 人",
            // while 1 to 5 payers show only the avatars.
            if(listBean.getPaid_number() > 5) {
                viewHolder.textViewPaidUserNumber.setText("等 " + listBean.getPaid_number() + " 人");
                viewHolder.textViewPaidUserNumber.setVisibility(View.VISIBLE);
            }
            else
                viewHolder.textViewPaidUserNumber.setVisibility(View.GONE);
        } else
            viewHolder.constraintLayoutPaidUser.setVisibility(View.GONE);

        viewHolder.textviewQuestion.setText(listBean.getQuestion());
        viewHolder.textviewQuestionTime.setText(listBean.getTime());

        // Replaced on every bind so the click captures the item now shown. SINGLETASK reuses an
        // existing detail fragment of that type in the stack instead of pushing a duplicate.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentFragment.start(AnswerDetailFragment.newInstance(listBean.getQuestion_id()),
                        SupportFragment.SINGLETASK);
            }
        });

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.text_view_nickname)
        TextView textViewNickname;
        @BindView(R.id.text_view_basic_info)
        TextView textViewBasicInfo;
        @BindView(R.id.text_view_money_obtained)
        TextView textViewMoneyObtained;
        @BindView(R.id.textview_question)
        TextView textviewQuestion;
        @BindView(R.id.textview_question_time)
        TextView textviewQuestionTime;
        @BindView(R.id.textview_status)
        TextView textviewStatus;
        @BindView(R.id.recyclerViewForPaidUser)
        RecyclerView recyclerViewForPaidUser;
        @BindView(R.id.textViewPaidUserNumber)
        TextView textViewPaidUserNumber;
        @BindView(R.id.constraintLayoutPaidUser)
        ConstraintLayout constraintLayoutPaidUser;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
