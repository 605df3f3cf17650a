/*
 * Supplies the list row that shows the user's current VIP level and an animated progress bar
 * toward the next one, from a VipProgressProviderModel. onCreateViewHolder inflates the row, and
 * its ViewHolder binds the seven views. onBindViewHolder fills icons and texts and hides the
 * current-level details for level id 0. It then starts a ProgressBarAnimation that moves the bar
 * from 0 to the model's progress scaled by 1000.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.myvip.VipProgressProviderModel;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class VipProgressVIewProvider extends ItemViewProvider<VipProgressProviderModel, VipProgressVIewProvider.ViewHolder> {

    @NonNull
    @Override
    protected VipProgressVIewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VipProgressVIewProvider.ViewHolder(inflater.inflate(R.layout.item_viplevel_progress, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull VipProgressVIewProvider.ViewHolder holder, @NonNull VipProgressProviderModel vipProgressProviderModel) {

        int vipId = vipProgressProviderModel.getVip_id();
        String vipName = vipProgressProviderModel.getVip_name();
        Context context = holder.itemView.getContext();

        // Unlike the privilege row, level 0 is passed to getVipIconRes unchanged here.
        ImageLoader.getInstance()
                .loadImageRes(context, VipIconResUtils.getVipIconRes(vipId), holder.imageview_vip);

        //设置当前等级

        holder.textview_current_level.setText("当前VIP等级：" + vipName);

        // Level 0 removes the simple icon and current-level text entirely but leaves the recharge
        // line INVISIBLE, so it keeps its space. The other branch sets all three back to VISIBLE,
        // which recycled holders need.
        if(vipId == 0) {
            holder.imageview_simple_vip.setVisibility(View.GONE);
            holder.textview_recharged_detail.setVisibility(View.INVISIBLE);
            holder.textview_current_vip.setVisibility(View.GONE);
        }
        else{
            ImageLoader.getInstance()
                    .loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vipId), holder.imageview_simple_vip);
            holder.imageview_simple_vip.setVisibility(View.VISIBLE);

            holder.textview_recharged_detail.setText(vipProgressProviderModel.getRecharge_detail());
            holder.textview_recharged_detail.setVisibility(View.VISIBLE);

            // Shows the name with the lower limit in parentheses; for example, name V3 and lower
            // limit 500 give V3(500).
            holder.textview_current_vip.setText(vipName + "(" + vipProgressProviderModel.getLower_limit() + ")");
            holder.textview_current_vip.setVisibility(View.VISIBLE);
        }

        // From id 10 upward, only the next-level text is shown, with no upper limit. Below 10 the
        // upper limit is appended the same way; for example, next level V5 with limit 2000 gives
        // V5(2000).
        if(vipId >= 10) {
            holder.textview_next_vip.setText(vipProgressProviderModel.getNext_level());
        }
        else {
            holder.textview_next_vip.setText(vipProgressProviderModel.getNext_level() + "(" + vipProgressProviderModel.getUpper_limit() + ")");
        }

        double progress = vipProgressProviderModel.getProgress();

        // Scales the fraction to the bar's integer units and truncates, so 0.4567 becomes 456.
        int iProgress = (int) (1000 * progress);

        // Each bind restarts the animation from 0, so a rebound row animates again over 1000 ms.
        ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(holder.progressbar_vip, 0, iProgress);
        progressBarAnimation.setDuration(1000);
        holder.progressbar_vip.startAnimation(progressBarAnimation);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_vip)
        ImageView imageview_vip;

        @BindView(R.id.textview_current_level)
        TextView textview_current_level;

        @BindView(R.id.imageview_simple_vip)
        ImageView imageview_simple_vip;

        @BindView(R.id.textview_recharged_detail)
        TextView textview_recharged_detail;

        @BindView(R.id.progressbar_vip)
        ProgressBar progressbar_vip;

        @BindView(R.id.textview_current_vip)
        TextView textview_current_vip;

        @BindView(R.id.textview_next_vip)
        TextView textview_next_vip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Moves a ProgressBar's progress linearly between two values as the animation runs.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation: from 0 to 456, interpolatedTime 0.5 gives 228, and the int
            // cast drops any fraction.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }
}
