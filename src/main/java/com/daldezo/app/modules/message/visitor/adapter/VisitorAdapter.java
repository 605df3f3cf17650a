/*
 * Renders a grid of visitors with three kinds of cell. Adapter position 0 is always a header
 * showing the current user's tinted avatar with an add badge. The last position becomes a
 * load-more cell while another page exists, and every other position shows one visitor. Cell sizes
 * come from the width passed in: avatars are width/3 square and the badge is width/9. The first
 * visitor cell bound is measured once, and the load-more cell reuses that height so it lines up
 * with visitor cells.
 */
package com.daldezo.app.modules.message.visitor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.modules.message.visitor.model.Visitor;
import com.daldezo.app.modules.message.visitor.viewholder.VisitAttractViewHolder;
import com.daldezo.app.modules.message.visitor.viewholder.VisitViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class VisitorAdapter extends BaseListAdapter<Visitor> {

    /**
     * View type ids for the header and load-more cells; every other position uses the base class's
     * type.
     */
    private static final int VIEW_TYPE_ATTRACT = 102;
    private static final int VIEW_TYPE_LOAD_MORE = 103;

    /**
     * Grid width in pixels; at 1080 an avatar is 360 px square and the add badge is 120 px.
     */
    private int width;
    /**
     * Next page number from the caller; 0 means no further page and switches the load-more cell
     * off.
     */
    private int next_page;
    /**
     * Natural height of a visitor cell, 0 until the first visitor cell is bound and measured.
     */
    private int normalHeight;

    public VisitorAdapter(List<Visitor> dataList, int width) {
        super(dataList);
        this.width = width;
    }

    /**
     * Header and load-more types get their own layouts; any other type is created by the base
     * class.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ATTRACT) {
            return new VisitAttractViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_attract, parent, false));
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loadmore, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new VisitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor, parent, false));
    }

    /**
     * Position 0 is tested first, so with a one-entry list and a pending page that position is
     * still the header.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_ATTRACT :
                isLoadMore(position) ? VIEW_TYPE_LOAD_MORE : super.getItemViewType(position);
    }

    /**
     * True only for the last list index while next_page is non-zero; with 10 entries and next_page
     * 2 it is position 9. An empty list gives index -1, which no position matches.
     */
    protected boolean isLoadMore(int position) {
        return position == mList.size() - 1 && mList.size() > 0 && next_page != 0;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Positions index mList with no offset, so index 0 and, while paging, the last index are
        // taken by the header and load-more cells.
        if (holder instanceof VisitViewHolder) {
            Visitor data = mList.get(position);

            VisitViewHolder viewHolder = (VisitViewHolder) holder;

            // The name is capped to a third of the width minus 35 dp; at width 1080 that is 360 px
            // less the converted margin.
            viewHolder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35));
            Context context = viewHolder.itemView.getContext();
            viewHolder.mName.setText(data.getNickname());
            ImageLoader.getInstance().loadCircleImageUrl(context, data.getAvatar(), viewHolder.mAvatar);

            //VIP标识
            int vip_level = data.getVip_level();
            // INVISIBLE keeps the badge's space. Every branch sets visibility because a recycled
            // holder keeps its previous binding's state.
            if (vip_level == 0) {
                viewHolder.imageviewVipSimple.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imageviewVipSimple.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vip_level), viewHolder.imageviewVipSimple);
            }

            // 在线状态标识
            if (!TextUtils.isEmpty(data.getOnline())) {
                switch (data.getOnline()) {
                    case "available":
                        viewHolder.mStatus.setVisibility(View.VISIBLE);
                        viewHolder.mStatus.setBackgroundResource(R.drawable.shape_status_online_bg);
                        break;
                    case "offline":
                        viewHolder.mStatus.setVisibility(View.INVISIBLE);
                        viewHolder.mStatus.setBackgroundResource(R.drawable.shape_status_offline_bg);
                        break;
                    default:
                        viewHolder.mStatus.setVisibility(View.VISIBLE);
                        viewHolder.mStatus.setBackgroundResource(R.drawable.shape_status_busy_bg);
                        break;
                }
            } else {
                viewHolder.mStatus.setVisibility(View.INVISIBLE);
            }

            // 认证标识
            viewHolder.mCertification.setVisibility(data.isCertificate_icon() ? View.VISIBLE : View.INVISIBLE);

            // 配对信息
            if (!TextUtils.isEmpty(data.getConnection_icon())) {
                // The "new_" variants share the icons of their plain forms. An unknown non-empty
                // value hides the view.
                switch (data.getConnection_icon()) {
                    case "matched":
                        viewHolder.mLike.setVisibility(View.VISIBLE);
                        viewHolder.mLike.setImageResource(R.drawable.ic_findfriend_matched);
                        break;
                    case "new_liked_me":
                        viewHolder.mLike.setVisibility(View.VISIBLE);
                        viewHolder.mLike.setImageResource(R.drawable.ic_findfriend_like_me);
                        break;
                    case "liked_me":
                        viewHolder.mLike.setVisibility(View.VISIBLE);
                        viewHolder.mLike.setImageResource(R.drawable.ic_findfriend_like_me);
                        break;
                    case "new_matched":
                        viewHolder.mLike.setVisibility(View.VISIBLE);
                        viewHolder.mLike.setImageResource(R.drawable.ic_findfriend_matched);
                        break;
                    default:
                        viewHolder.mLike.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                viewHolder.mLike.setVisibility(View.INVISIBLE);
            }

            viewHolder.mTime.setText(data.getVisited_at());

            // The avatar's layout params are replaced with a fresh width/3 square on every bind.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            viewHolder.mAvatar.setLayoutParams(layoutParams);

            // Unspecified specs measure the cell at its natural size. The result is kept for the
            // adapter's lifetime, so a later width change does not update it.
            if (normalHeight == 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                viewHolder.itemView.measure(widthMeasureSpec, heightMeasureSpec);
                normalHeight = viewHolder.itemView.getMeasuredHeight();
            }

        } else if (holder instanceof VisitAttractViewHolder) {
            VisitAttractViewHolder viewHolder = (VisitAttractViewHolder) holder;

            // The header tints the avatar with the normal text colour and loads the avatar value
            // stored in RxSPManager preferences.
            viewHolder.mAvatar.setColorFilter(UIUtil.getColor(R.color.normal_text));
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            viewHolder.mAvatar.setLayoutParams(layoutParams);
            Context context = viewHolder.itemView.getContext();
            ImageLoader.getInstance().loadCircleImageUrl(context, RxSPManager.getInstance().getPreferenceAvatar().get(), viewHolder.mAvatar);

            // The cast requires the add view's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            final RelativeLayout.LayoutParams addlp = (RelativeLayout.LayoutParams) viewHolder.mAdd.getLayoutParams();
            addlp.width = width / 9;
            addlp.height = width / 9;
            viewHolder.mAdd.setLayoutParams(addlp);

        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;

            Context context = viewHolder.itemView.getContext();
            ImageLoader.getInstance().loadCircleImageRes(context, R.drawable.msg_load_more, viewHolder.imageView);

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            viewHolder.imageView.setLayoutParams(layoutParams);

            // The cast requires a GridLayoutManager. The height is normalHeight, which is 0 if no
            // visitor cell has been bound yet.
            final GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            lp.height = normalHeight;
            viewHolder.itemView.setLayoutParams(lp);
        }
    }

    /**
     * Only stores the value; getItemViewType sees it the next time RecyclerView asks, such as
     * after the caller notifies a data change.
     */
    public void notifyMoreVisitorNextPage(int next_page) {
        this.next_page = next_page;
    }
}
