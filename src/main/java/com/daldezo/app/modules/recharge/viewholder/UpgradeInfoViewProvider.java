/*
 * Shows the tip of an UpgradeInfoModel as one full-width TextView built in code rather than
 * inflated. The text is 14pt, centered and colored from global_title_text_51, with 30pt converted
 * to pixels as bottom padding. Binding only replaces the text.
 */
package com.daldezo.app.modules.recharge.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.modules.recharge.model.UpgradeInfoModel;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 会员充值 -> 会员升级信息
 */

public class UpgradeInfoViewProvider extends ItemViewProvider<UpgradeInfoModel, UpgradeInfoViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView textView = new TextView(inflater.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14f);
        textView.setTextColor(UIUtil.getColor(R.color.global_title_text_51));
        textView.setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams is used because this view becomes a direct child of the
        // RecyclerView; the width fills the row and the height wraps the text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 0, 0, UIUtil.pt2px(30));
        return new ViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UpgradeInfoModel upgradeInfoModel) {
        ((TextView) holder.itemView).setText(upgradeInfoModel.getVipLevelTip());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
