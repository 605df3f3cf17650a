/*
 * Renders one Recharge entry as a list row. onCreateViewHolder inflates the item_recharge layout,
 * and onBindViewHolder fills it with the first-recharge badge, a discount image loaded from a URL,
 * the icon, the name and the price. A tap on the row is passed to the single
 * OnRechargeClickListener set on this provider, which is shared by every row it binds.
 */
package com.daldezo.app.modules.recharge.viewholder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.recharge.model.Recharge;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 充值钻石item ViewProvider
 */

public class RechargeViewProvider extends ItemViewProvider<Recharge, RechargeViewProvider.RechargeViewHolder> {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after rows are bound
     * still gets their taps; while it is null, taps do nothing.
     */
    private OnRechargeClickListener onRechargeClickListener;

    @Override
    @NonNull
    protected RechargeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent's
        // layout params are still applied to it.
        View inflate = inflater.inflate(R.layout.item_recharge, parent, false);
        return new RechargeViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull RechargeViewHolder holder, @NonNull final Recharge recharge) {
        //是否是首次充值
        if (recharge.isIs_first()) {
            // Both branches set visibility because holders are recycled; without the else, a row
            // that showed the badge for an earlier item would keep showing it.
            holder.imageview_first_recharge.setVisibility(View.VISIBLE);
        } else {
            holder.imageview_first_recharge.setVisibility(View.GONE);
        }
        //折扣
        String recharge_discount = recharge.getRecharge_discount();
        // The discount string is used as an image URL; when it is null or empty the image is
        // hidden, again reset on every bind for recycled rows.
        if (!TextUtils.isEmpty(recharge_discount)) {
            holder.imageview_rebate.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageUrl(holder.itemView.getContext(), recharge.getRecharge_discount(), holder.imageview_rebate);
        } else {
            holder.imageview_rebate.setVisibility(View.GONE);
        }
        //图标
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), recharge.getIcon(), holder.imageview_recharge_icon, null);
        //名字
        holder.content.setText(recharge.getName());
        //价格
        holder.button.setText("￥ " + recharge.getPrice());

        // A new listener is set on each bind, replacing the one from the row's previous item, so
        // the recharge captured here is the one reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRechargeClickListener != null) {
                    onRechargeClickListener.onRechargeClick(recharge);
                }
            }
        });
    }

    public void setOnRechargeClickListener(OnRechargeClickListener onRechargeClickListener) {
        this.onRechargeClickListener = onRechargeClickListener;
    }

    /**
     * Views are looked up with retrieveView in field initializers, which run after super(inflate)
     * returns, so the item view is already set by then.
     */
    class RechargeViewHolder extends BaseViewHolder {

        //钻石icon
        private ImageView imageview_recharge_icon = retrieveView(R.id.item_recharge_img);

        //折扣
        private ImageView imageview_rebate = retrieveView(R.id.imageview_rebate);

        //首冲
        private ImageView imageview_first_recharge = retrieveView(R.id.imageview_first_recharge);

        //数量（钻石）
        private TextView content = (TextView) retrieveView(R.id.item_recharge_content);

        //价格
        private TextView button = (TextView) retrieveView(R.id.item_recharge_bt);

        RechargeViewHolder(View inflate) {
            super(inflate);
        }
    }

    /**
     * Callback for row taps; it receives the Recharge item bound to the tapped row.
     */
    public interface OnRechargeClickListener {
        void onRechargeClick(Recharge recharge);
    }
}
