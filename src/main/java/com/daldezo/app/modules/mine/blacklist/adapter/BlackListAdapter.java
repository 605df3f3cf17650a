/*
 * Adapter for the blacklist screen. It combines section rows from its base class with
 * swipe-to-reveal delete actions, handing every swipe-manager method to a
 * SwipeItemRecyclerMangerImpl. Position 0 is always a placeholder: it is shown as an empty-state
 * row when it is the only item and as a title row otherwise. Each later row shows one blocked
 * user. Swipe open and close and delete taps are not handled here; they are posted as EventBus
 * events that the owning fragment processes and then answers by calling delete or closeAllItems.
 */
package com.daldezo.app.modules.mine.blacklist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.event.DeleteBlackListEvent;
import com.daldezo.app.event.IsOpenSwipeBlackListEvent;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.blacklist.BlackList;
import com.daldezo.app.modules.mine.blacklist.viewholder.BlackListHeaderViewHolder;
import com.daldezo.app.modules.mine.blacklist.viewholder.BlackListViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseSectionListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackListAdapter extends BaseSectionListAdapter<BlackList> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private static final String TAG = "BlackListAdapter";
    /**
     * Built with this adapter, so it learns from getSwipeLayoutResourceId which view inside each
     * row is the swipe layout, and it tracks which positions are open.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;
    /**
     * getItemViewType returns these view types only for position 0; onCreateSectionViewHolder maps
     * each one to its own layout.
     */
    private static final int TYPE_TITLE = 3;
    private static final int TYPE_SUGGEST = 4;
    private static final int TYPE_EMPTY = 5;
    /**
     * Assigned only when a suggest row is inflated, and it then holds the most recently inflated
     * one.
     */
    private View mMessage;
    private OnClickBlackItemListener mOnClickBlackItemListener;


    public BlackListAdapter(List<SectionData<BlackList>> list) {
        super(list);
        mItemManger = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateNormalViewHolder(parent, viewType);
    }

    @Override//头部
    protected BaseViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_section_header, parent, false);
        return new BlackListHeaderViewHolder(view);
    }

    @Override//标题、提示、空数据及黑名单条目
    protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_title, parent, false);
            return new BlackListViewHolder(view);
        } else if (viewType == TYPE_SUGGEST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_suggest, parent, false);
            this.mMessage = view;
            return new BlackListViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist_empty, parent, false);
            return new BlackListViewHolder(view);
        }
        // Any viewType that is not one of the three constants falls through to the ordinary user
        // row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist, parent, false);
        return new BlackListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        if (holder instanceof BlackListHeaderViewHolder) {
            BlackListHeaderViewHolder viewHolder = (BlackListHeaderViewHolder) holder;
            // The header switch shows checked only when the section's headerIndex equals 1.
            viewHolder.mSwitchCompat.setChecked(mList.get(position).headerIndex == 1);
        } else {
            // Position 0 is the title or empty placeholder, so only later rows are filled with
            // user data.
            if (position != 0) {
                final BlackListViewHolder viewHolder = (BlackListViewHolder) holder;
                Context context = viewHolder.itemView.getContext();
                final BlackList data = mList.get(position).t;
                viewHolder.mName.setText(data.getNickname());
                viewHolder.mDate.setText("拉黑时间 " + data.getCreated_at());
                ImageLoader.getInstance().loadCircleImageUrl(context, data.getAvatar(), viewHolder.mImageView);
                if(mOnClickBlackItemListener!=null){
                    viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                viewHolder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                // Opening posts true and starting to close posts false, and the fragment uses that
                // flag to decide what Back does. On open, the trash icon also plays a Tada
                // animation lasting 500 ms after a 100 ms delay.
                viewHolder.mSwipeLayout.addSwipeListener(new SimpleSwipeListener() {

                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        super.onStartOpen(layout);
                        Logger.d(TAG, "onStartOpen");
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        super.onOpen(layout);
                        Logger.d(TAG, "onOpen");
                        EventBus.getDefault().post(new IsOpenSwipeBlackListEvent(true));
                        YoYo.with(Techniques.Tada)
                                .duration(500)
                                .delay(100)
                                .playOn(layout.findViewById(R.id.item_blacklist_trash));
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                        super.onStartClose(layout);
                        EventBus.getDefault().post(new IsOpenSwipeBlackListEvent(false));
                        Logger.d(TAG, "onStartClose");
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        super.onClose(layout);
                        Logger.d(TAG, "onClose");
                    }
                });
                viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time, and the fragment later
                        // passes it back to delete.
                        EventBus.getDefault().post(new DeleteBlackListEvent(data.getUuid(), viewHolder, position));
                    }
                });

                // Registers this row's swipe layout with the manager so its open state is tracked
                // under this position.
                mItemManger.bindView(viewHolder.itemView, position);
            }

        }
    }

    /**
     * Drops the index 0 placeholder and redraws everything; on an empty list remove(0) throws
     * IndexOutOfBoundsException.
     */
    public void hide_message() {
        mList.remove(0);
        notifyDataSetChanged();
    }

    /**
     * Reinserts an empty placeholder at index 0, shifting every user row down by one.
     */
    public void show_message() {
        mList.add(0, new SectionData());
        notifyDataSetChanged();
    }

    public void delete(int position, BlackListViewHolder viewHolder) {
        // The layout is unregistered before the data changes, so the manager no longer counts it
        // as shown.
        mItemManger.removeShownLayouts(viewHolder.mSwipeLayout);
        mList.remove(position);
        notifyItemRemoved(position);
        // Rows from index 1 onward are rebound so their click listeners capture updated positions.
        // For example, with four items (placeholder plus three users), deleting position 2 leaves
        // three, and positions 1 and 2 are refreshed.
        notifyItemRangeChanged(1, mList.size() - 1);
        mItemManger.closeAllItems();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Section headers have no swipe layout, so 0 is returned for them.
        return isSectionHeader(position) ? 0 : R.id.item_blacklist_swipelayout;
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    public boolean isOpen() {
        // The scan starts at 1 because the placeholder row never swipes; it returns on the first
        // open row found.
        for (int i = 1; i < mList.size(); i++) {
            if (isOpen(i))
                return true;
        }
        return false;
    }

    public void closeIfOpen() {
        for (int i = 1; i < mList.size(); i++) {
            if (isOpen(i))
                closeItem(i);
        }
    }

    /**
     * Closes at most one row: the first open row other than position. For example, with rows 1 and
     * 3 open and position 3, it closes row 1 and returns true; it returns false when nothing else
     * is open.
     */
    public boolean closeOthers(int position) {
        for (int i = 1; i < mList.size(); i++) {
            if (i != position && isOpen(i)) {
                closeItem(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // A size of 1 means only the placeholder remains. After a pull refresh that returns no
        // users, position 0 therefore gets the empty layout instead of the title.
        if (mList.size() == 1) {
            return position == 0 ? TYPE_EMPTY : super.getItemViewType(position);
        } else {
            return position == 0 ? TYPE_TITLE : super.getItemViewType(position);
        }
    }


    public void setOnClickBlackItemListener(OnClickBlackItemListener onClickBlackItemListener){
        // Shown here, the listener only decides whether bindData attaches a click listener to each
        // avatar.
        mOnClickBlackItemListener=onClickBlackItemListener;
    }


    public interface OnClickBlackItemListener{
        void onClick(String uuid);
    }
}
