/*
 * Supplies the list row that shows a member's avatar and VIP icons from a
 * VipPrivilegeProviderModel, plus an entry into the privilege gifts screen. onCreateViewHolder
 * inflates the row, and its ViewHolder binds the views. onBindViewHolder toggles the gift and
 * entry blocks depending on whether the row is the user's own level, and loads three images
 * through ImageLoader. It also wires the entry's click to the VipLevelFragment held since
 * construction.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.myvip.VipPrivilegeProviderModel;
import com.daldezo.app.modules.mine.myvip.VipLevelFragment;
import com.daldezo.app.modules.mine.myvip.VipPrivilegeGiftsFragment;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import me.yokeyword.fragmentation.SupportFragment;

public class VipPrivilegeVIewProvider extends ItemViewProvider<VipPrivilegeProviderModel, VipPrivilegeVIewProvider.ViewHolder> {

    /**
     * Used only inside the click listener to push the next screen, so it must stay non-null while
     * rows can be clicked.
     */
    private VipLevelFragment vipLevelFragment;

    public VipPrivilegeVIewProvider(VipLevelFragment vipLevelFragment) {
        this.vipLevelFragment = vipLevelFragment;
    }

    @NonNull
    @Override
    protected VipPrivilegeVIewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VipPrivilegeVIewProvider.ViewHolder(inflater.inflate(R.layout.item_viplevel_privilege, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VipPrivilegeVIewProvider.ViewHolder holder, @NonNull VipPrivilegeProviderModel vipPrivilegeProviderModel) {

        // For the user's own level, the gift block is removed from layout and the entry is shown.
        // For other levels, the gift is shown and the entry is INVISIBLE, so it still occupies its
        // space. Both branches run on each bind, so recycled rows are reset.
        if(vipPrivilegeProviderModel.isMyLevel()) {
            holder.relativeLayout_gift.setVisibility(View.GONE);
            holder.linearlayout_go_privilege_gift.setVisibility(View.VISIBLE);
        }
        else {
            holder.relativeLayout_gift.setVisibility(View.VISIBLE);
            holder.linearlayout_go_privilege_gift.setVisibility(View.INVISIBLE);
        }

        Context context = holder.itemView.getContext();

        ImageLoader.getInstance()
                .loadCircleImageUrl(context, vipPrivilegeProviderModel.getAvatar(), holder.imageview_avatar);

        int vipId = vipPrivilegeProviderModel.getVip_id();
        // Level 0 is drawn with the icons for level 1: vip_id 0 loads getSimpleVipIconRes(1) and
        // getVipIconRes(1), while vip_id 4 uses 4.
        vipId = (vipId == 0) ? 1 : vipId;

        ImageLoader.getInstance()
                .loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vipId), holder.imageview_vip_simple);

        ImageLoader.getInstance()
                .loadImageRes(context, VipIconResUtils.getVipIconRes(vipId), holder.imageview_vip);

        // A new listener replaces any earlier one on each bind. It ignores the model, so every row
        // opens a fresh VipPrivilegeGiftsFragment.newInstance() with SINGLETASK launch mode.
        holder.linearlayout_go_privilege_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipLevelFragment.start(VipPrivilegeGiftsFragment.newInstance(), SupportFragment.SINGLETASK);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayout_gift)
        RelativeLayout relativeLayout_gift;

        @BindView(R.id.imageview_avatar)
        ImageView imageview_avatar;

        @BindView(R.id.imageview_vip_simple)
        ImageView imageview_vip_simple;

        @BindView(R.id.imageview_vip)
        ImageView imageview_vip;

        @BindView(R.id.linearlayout_go_privilege_gift)
        LinearLayout linearlayout_go_privilege_gift;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
