/*
 * Shows one privacy score band per PrivacyDataExplainModel. onCreateViewHolder inflates
 * item_explain_privacy, and the ViewHolder constructor has ButterKnife fill the four annotated
 * view fields. onBindViewHolder then puts the band's background drawable, its minimum and maximum
 * scores and its description into those views.
 */
package com.daldezo.app.modules.dataexplain.viewholder;

import android.annotation.SuppressLint;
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
import com.daldezo.app.model.dataexplain.PrivacyDataExplainModel;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 数据含义解释-隐私得分
 */
public class PrivacyDataExplainViewProvider extends ItemViewProvider<PrivacyDataExplainModel, PrivacyDataExplainViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_explain_privacy, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PrivacyDataExplainModel privacyDataExplainModel) {
        // getBgColor holds a drawable resource id, such as R.drawable.shape_privacy_score_20 as
        // set by DataExplainFragment, and not a color value.
        holder.imageviewScoreBg.setBackground(UIUtil.getDrawable(privacyDataExplainModel.getBgColor()));
        // Appending "" turns the int into text; passing the int alone to setText would treat it as
        // a string resource id.
        holder.textviewMinScore.setText(privacyDataExplainModel.getMinScore() + "");
        holder.textViewMaxScore.setText(privacyDataExplainModel.getMaxScore() + "");
        holder.textviewDesc.setText(privacyDataExplainModel.getDescStr());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_score_bg)
        ImageView imageviewScoreBg;
        @BindView(R.id.textview_min_score)
        TextView textviewMinScore;
        @BindView(R.id.textview_max_score)
        TextView textViewMaxScore;
        @BindView(R.id.textview_desc)
        TextView textviewDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run in the constructor, so the four fields are already set when
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
