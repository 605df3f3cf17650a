/*
 * Shows a VipGiftListModel as a paging gallery inside a list row. Each bind builds one
 * RechargeVipGiftPhotoFragment per gift string, hands them to a HomePagerAdapter on the
 * RechargeFragment's child fragment manager, and wires the previous and next buttons to the pager.
 * The fragment list, the adapter and the current page live on the provider rather than on the
 * holder, so every row this provider binds shares them, and each bind resets them. Page changes
 * update mCurrentPosition, and initSwitchButton then hides or shows the buttons.
 */
package com.daldezo.app.modules.recharge.viewholder;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.modules.home.adapter.HomePagerAdapter;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.recharge.RechargeVipGiftPhotoFragment;
import com.daldezo.app.modules.recharge.model.VipGiftListModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;
import com.daldezo.app.widget.viewpager.HomeViewPager;
import com.daldezo.app.widget.viewpager.pagertransformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值 -> vip礼包(图片)
 */

public class VipGiftViewProvider extends ItemViewProvider<VipGiftListModel, VipGiftViewProvider.ViewHolder> {

    private List<Fragment> mFragments;
    private HomePagerAdapter mAdapter;
    //While switch the ViewPager Fragment, we should remember the current position
    private int mCurrentPosition = 0;
    /**
     * Supplies the child fragment manager, so the gift pages are hosted under that fragment.
     */
    private RechargeFragment rechargeFragment;

    public VipGiftViewProvider(RechargeFragment rechargeFragment) {
        this.rechargeFragment = rechargeFragment;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_recharge_vip_gift, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull VipGiftListModel vipGiftListModel) {
        final List<String> vipGifts = vipGiftListModel.getVipGifts();
        // The list is created once and emptied on later binds, so it holds only the pages for the
        // most recently bound model.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        for (int i = 0; i < vipGifts.size(); i++) {
            // Each page gets the whole gift list plus its own index; the cast requires the model's
            // list to be an ArrayList.
            Fragment fragment = RechargeVipGiftPhotoFragment.newInstance((ArrayList<String>) vipGifts, i);
            mFragments.add(fragment);
        }
        // Reset because the new adapter starts on page 0; without it the buttons and clicks would
        // use the page from the previous bind.
        mCurrentPosition = 0;
        mAdapter = new HomePagerAdapter(rechargeFragment.getChildFragmentManager(), mFragments);
        holder.vipGiftViewPager.setAdapter(mAdapter);
        holder.vipGiftViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // This listener replaces the one added by the previous bind of this holder.
        if (holder.pageChangeListener != null) {
            holder.vipGiftViewPager.removeOnPageChangeListener(holder.pageChangeListener);
        }
        // Captures this bind's holder and gift list; it is kept on the holder so the next bind can
        // find and remove it.
        holder.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                initSwitchButton(holder, vipGifts);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        holder.vipGiftViewPager.addOnPageChangeListener(holder.pageChangeListener);

        // Sets the button state for the starting page without waiting for a page change.
        initSwitchButton(holder, vipGifts);

        holder.imageViewSwitchAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 1 of 3 this requests page 2; ViewPager clamps a request past
                // the last page to the last page.
                holder.vipGiftViewPager.setCurrentItem(mCurrentPosition + 1, true);
            }
        });
        holder.imageViewSwitchBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.vipGiftViewPager.setCurrentItem(mCurrentPosition - 1, true);
            }
        });
    }

    /**
     * With 3 gifts, page 0 hides "before", page 2 hides "after", and page 1 shows both. With one
     * gift, page 0 is also the last page, so both buttons are hidden.
     */
    private void initSwitchButton(@NonNull ViewHolder holder, List<String> vipGifts) {
        // Example with 3 gifts, moving from page 1 to page 0 while both buttons are visible: the
        // second branch hides before and keeps after. Selecting page 0 again changes nothing,
        // because before is already gone. The first-page and last-page branches act only while the
        // button to hide is still visible, so the result depends on the earlier visibility states.
        if (vipGifts.size() == 1) {
            holder.imageViewSwitchBefore.setVisibility(View.GONE);
            holder.imageViewSwitchAfter.setVisibility(View.GONE);
        } else if (mCurrentPosition == 0 && holder.imageViewSwitchBefore.getVisibility() == View.VISIBLE) {
            holder.imageViewSwitchBefore.setVisibility(View.GONE);
            if (holder.imageViewSwitchAfter.getVisibility() != View.VISIBLE) {
                holder.imageViewSwitchAfter.setVisibility(View.VISIBLE);
            }
        } else if (mCurrentPosition == vipGifts.size() - 1 && holder.imageViewSwitchAfter.getVisibility() == View.VISIBLE) {
            holder.imageViewSwitchAfter.setVisibility(View.GONE);
            if (holder.imageViewSwitchBefore.getVisibility() != View.VISIBLE) {
                holder.imageViewSwitchBefore.setVisibility(View.VISIBLE);
            }
        } else if (mCurrentPosition != 0 && mCurrentPosition != vipGifts.size() - 1) {
            if (holder.imageViewSwitchAfter.getVisibility() != View.VISIBLE) {
                holder.imageViewSwitchAfter.setVisibility(View.VISIBLE);
            }
            if (holder.imageViewSwitchBefore.getVisibility() != View.VISIBLE) {
                holder.imageViewSwitchBefore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the current page listener so a rebind can remove it before adding a new one;
     * ButterKnife.bind in the constructor fills in the annotated views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vipGiftViewPager)
        HomeViewPager vipGiftViewPager;
        @BindView(R.id.imageview_switch_before)
        ImageView imageViewSwitchBefore;
        @BindView(R.id.imageview_switch_after)
        ImageView imageViewSwitchAfter;
        ViewPager.OnPageChangeListener pageChangeListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
