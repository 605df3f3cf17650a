/*
 * Supplies the list row that shows a VIP level name and description from a VipDescProviderModel.
 * onCreateViewHolder inflates the row layout, and its ViewHolder binds the views. onBindViewHolder
 * then fills them, switching between an inactive state for level id 0 and a level-with-description
 * state for any other id.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.model.myvip.VipDescProviderModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class VipDescVIewProvider extends ItemViewProvider<VipDescProviderModel, VipDescVIewProvider.ViewHolder> {

    @NonNull
    @Override
    protected VipDescVIewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VipDescVIewProvider.ViewHolder(inflater.inflate(R.layout.item_viplevel_desc, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull VipDescVIewProvider.ViewHolder holder, @NonNull VipDescProviderModel vipDescProviderModel) {
        int vipId = vipDescProviderModel.getVip_id();
        // Both branches set visibility and gravity because recycled holders may still carry the
        // other state from an earlier row. Id 0 hides the description and pins the name to the
        // bottom of the layout.
        if (vipId == 0) {
            holder.textview_vip_name.setText("VIP等级：未激活");
            holder.textview_vip_desc.setVisibility(View.GONE);
            holder.linearlayout_vip_desc.setGravity(Gravity.BOTTOM);
        }
        else {
            // Any non-zero id, including a negative one, is shown as the number itself appended to
            // the label.
            holder.textview_vip_name.setText("VIP等级：" + vipId);
            holder.textview_vip_desc.setVisibility(View.VISIBLE);
            holder.textview_vip_desc.setText(vipDescProviderModel.getDescription());
            holder.linearlayout_vip_desc.setGravity(Gravity.TOP);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_vip_desc)
        LinearLayout linearlayout_vip_desc;

        @BindView(R.id.textview_vip_name)
        TextView textview_vip_name;

        @BindView(R.id.textview_vip_desc)
        TextView textview_vip_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
