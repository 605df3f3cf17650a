/*
 * Holds the views of the status row: a pay layout with confirm-pay and appeal text views, and a
 * text view for other statuses. All four are looked up once in the constructor through
 * retrieveView.
 */
package com.daldezo.app.modules.mine.myquestion.child.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class QuestionDetailStatusViewHolder extends BaseViewHolder {
    public LinearLayout mStatusPayView;
    public TextView mConfirmPay, mToAppeal, mStatusOtherView;

    public QuestionDetailStatusViewHolder(View itemView) {
        super(itemView);
        mStatusPayView = retrieveView(R.id.linearlayout_status_pay);
        mConfirmPay = retrieveView(R.id.textview_confirm_pay);
        mToAppeal = retrieveView(R.id.textview_appeal);
        mStatusOtherView =retrieveView(R.id.textview_status_other);
    }
}
