/*
 * Feeds a grid with two sections, matched users and users who like you, each under a title row,
 * using person, title, load-more and empty-text holders. The two lists and the title positions
 * live in the base adapter. initMatchedList and firstNotifyMatchedList fill the first section, and
 * notifyMoreMatchedList and notifyLikeMeList append later pages with matching insert and remove
 * notifications. While a section has a further page, a blank entry sits at the end of its list,
 * and isLoadMore turns that slot into a load-more tile. clearData also zeroes the page counters.
 */
package com.daldezo.app.modules.message.matched.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseTwoListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.findfriend.viewholder.FriendViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.EmptyViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.HeaderTitleViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.modules.message.matched.model.LikedMeList;
import com.daldezo.app.modules.message.matched.model.LikedMeOne;
import com.daldezo.app.modules.message.matched.model.MatchedList;
import com.daldezo.app.modules.message.matched.model.MatchedOne;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

/**
 * 已配对，喜欢我的 两个列表
 */

public class MatchedAdapter extends BaseTwoListAdapter<MatchedOne, LikedMeOne> {

    /**
     * Next page numbers from the last response for each section; a value above zero means a blank
     * placeholder entry is kept at the end of that list.
     */
    private int mMatchedNextPage, mLikeMeNextPage;

    /**
     * Available width in pixels; person avatars and load-more images are drawn as squares of width
     * / 3.
     */
    private int width;
    private int normalHeight; // 单标item 的正常高度

    /**
     * width is stored as given and only read during binding.
     */
    public MatchedAdapter(List<Integer> itemErrorTypes, int width) {
        super(itemErrorTypes);
        this.width = width;

    }

    /**
     * True while the matched section still has a page to load, that is while its placeholder is
     * present.
     */
    public boolean hasNextpageInMatch() {
        return this.mMatchedNextPage > 0;
    }

    public boolean hasNextpageInLikeMe() {
        return this.mLikeMeNextPage > 0;
    }

    /**
     * Chooses the layout by holder type; the position decides which list and which title applies.
     */
    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();

        if (viewHolder instanceof FriendViewHolder) {
            FriendViewHolder holder = (FriendViewHolder) viewHolder;
            holder.itemView.setClickable(true);

            if (isInstanceOfSecondList(position)) {
                // Converts an adapter position to a list index by skipping the title row, e.g.
                // second title at 8 and position 9 gives index 0.
                int positionLikedMeItemClicked = position - position_second_title - 1;
                LikedMeOne people = mSecondList.get(positionLikedMeItemClicked);

                holder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35));
                holder.mName.setText(people.getNickname());
                ImageLoader.getInstance().loadCircleImageUrl(context, people.getAvatar(), holder.mAvatar);

                int vf_level = people.getVip_level();
                // Level 0 hides the badge but keeps its space; any other level loads the icon
                // picked by VipIconResUtils.
                if (vf_level == 0) {
                    holder.imageviewVipSimple.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageviewVipSimple.setVisibility(View.VISIBLE);
                    int resId = VipIconResUtils.getSimpleVipIconRes(vf_level);
                    ImageLoader.getInstance().loadImageRes(context, resId, holder.imageviewVipSimple); // 单独显示vip  imageview
                }

                // TextUtils.isEmpty covers null too, so a missing status hides the dot.
                if (!TextUtils.isEmpty(people.getOnline())) {
                    switch (people.getOnline()) {
                        case "available": {
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_online_bg);
                            break;
                        }
                        case "offline": {
                            holder.mStatus.setVisibility(View.INVISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_offline_bg);
                            break;
                        }

                        // Any status other than "available" or "offline" shows the busy
                        // background.
                        default: {
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_busy_bg);
                            break;
                        }
                    }
                } else {

                    holder.mStatus.setVisibility(View.INVISIBLE);
                }

                // Only liked-me people carry a certification badge; matched rows leave
                // mCertification as it was.
                holder.mCertification.setVisibility(people.isCertificate_icon() ? View.VISIBLE : View.INVISIBLE);
                holder.mNew.setVisibility(people.getIs_new() == LikedMeOne.NEW ? View.VISIBLE : View.INVISIBLE);

            } else if (isInstanceOfFirstList(position)) {
                int positionMatchedItemClicked = position - position_first_title - 1;
                MatchedOne people = mFirstList.get(positionMatchedItemClicked);

                holder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35));
                holder.mName.setText(people.getNickname());
                ImageLoader.getInstance().loadCircleImageUrl(context, people.getAvatar(), holder.mAvatar);

                int vf_level = people.getVip_level();
                if (vf_level == 0) {
                    holder.imageviewVipSimple.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageviewVipSimple.setVisibility(View.VISIBLE);
                    int resId = VipIconResUtils.getSimpleVipIconRes(vf_level);
                    ImageLoader.getInstance().loadImageRes(context, resId, holder.imageviewVipSimple); // 单独显示vip  imageview
                }

                if (!TextUtils.isEmpty(people.getOnline())) {
                    switch (people.getOnline()) {
                        case "available": {

                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_online_bg);

                            break;
                        }
                        case "offline": {

                            holder.mStatus.setVisibility(View.INVISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_offline_bg);

                            break;
                        }

                        default: {

                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_busy_bg);
                            break;
                        }
                    }
                } else {

                    holder.mStatus.setVisibility(View.INVISIBLE);
                }

                holder.mNew.setVisibility((people.getIs_new() == MatchedOne.NEW) ? View.VISIBLE : View.INVISIBLE);
            }

            // Rebuilt on every bind so recycled holders always get a square avatar of width / 3.
            RelativeLayout.LayoutParams avatarLp = new RelativeLayout.LayoutParams(
                    width / 3,
                    width / 3);
            holder.mAvatar.setLayoutParams(avatarLp);

            // Measured only once, on the first person row bound; load-more tiles copy this height,
            // and until then it is 0.
            if (normalHeight == 0) {
                // 手动测量正常高度（normalHeight）
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthMeasureSpec, heightMeasureSpec);
                normalHeight = holder.itemView.getMeasuredHeight();
            }

        } else if (viewHolder instanceof HeaderTitleViewHolder) {
            HeaderTitleViewHolder holder = (HeaderTitleViewHolder) viewHolder;
            holder.itemView.setClickable(false);
            holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 18f);
            holder.mTitle.setTextColor(UIUtil.getColor(R.color.global_title_text_51));

            GridLayoutManager.LayoutParams titleLp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // The negative bottom margin pulls the first row of each section up under its title.
            titleLp.bottomMargin = UIUtil.dp2px(-10);
            // The first title gets no top offset, while the second title is raised by 10dp toward
            // the section above it.
            if (position == position_first_title) {
                ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).topMargin = UIUtil.dp2px(0);
                holder.mTitle.setText("已配对");
            } else { // position == position_second_title
                ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).topMargin = UIUtil.dp2px(-10);
                holder.mTitle.setText("这些人喜欢你");
            }


        } else if (viewHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
            ImageLoader.getInstance().loadCircleImageRes(context, R.drawable.msg_load_more, holder.imageView);

            RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
                    width / 3,
                    width / 3);
            holder.imageView.setLayoutParams(imageLp);
            GridLayoutManager.LayoutParams rootLp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Giving the tile the measured person-row height keeps it level with its neighbours in
            // the same grid row.
            rootLp.height = normalHeight;
            holder.itemView.setLayoutParams(rootLp);

        }else if (viewHolder instanceof EmptyViewHolder){
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            // Empty rows read their text from the sole entry of their list, which notifyLikeMeList
            // inserts with setNoneText.
            if (isInstanceOfFirstList(position)){

                holder.textView.setText(mFirstList.get(0).getNoneText());
            }else {
                holder.textView.setText(mSecondList.get(0).getNoneText());

            }
            FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
            textLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            textLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            textLp.gravity = Gravity.CENTER;
            holder.textView.setLayoutParams(textLp);
            GridLayoutManager.LayoutParams roootlayoutParam = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Widened by 20dp on each side so the message spans the whole grid row, with a fixed
            // 100dp height.
            roootlayoutParam.width = width + UIUtil.dp2px(20) * 2;
            roootlayoutParam.height = UIUtil.dp2px(100);

            holder.itemView.setLayoutParams(roootlayoutParam);

        }
    }

    @Override
    protected BaseViewHolder onCreateLoadMoreViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loadmore, parent, false);
        return new LoadMoreViewHolder(view);
    }

    /**
     * A null or empty list leaves everything untouched. Otherwise items are appended, and if
     * next_page > 0 a blank MatchedOne follows. The count given to updateSecondTitle includes that
     * blank, e.g. 6 people with a next page gives 7.
     */
    public void initMatchedList(MatchedList data) {
        // 初始化上面list
        if (data.getList() != null) {
            int matchedSize = data.getList().size();
            if (matchedSize > 0) {
                this.mFirstList.addAll(data.getList());
                if (data.getNext_page() > 0) {
                    this.mFirstList.add(new MatchedOne()); // 空白
                    matchedSize++;
                }
                this.mMatchedNextPage = data.getNext_page();
                updateSecondTitle(matchedSize);
            }
        }
    }

    /**
     * 加载更多【已配对那栏】
     */
    public void notifyMoreMatchedList(MatchedList model) {

        // Assumes getList() is not null, and that the last entry of mFirstList is the placeholder
        // added while a next page existed.
        int matchedMeSize = model.getList().size();

        // Stored even when the page is empty, so an empty page also ends paging for this section.
        this.mMatchedNextPage = model.getNext_page();

        if (matchedMeSize > 0) {// 有数据，一定要插入动画
            // 更新matched 后面一项
            mFirstList.remove(mFirstList.size() - 1);
            notifyItemRemoved(mFirstList.size() + 1); // 已配对（nextpage）

            // Undoes the placeholder's share of the second title offset before the new count is
            // added.
            updateSecondTitle(-1);

            // Insertion starts right after the last real matched row, e.g. 0 + 6 + 1 = 7.
            int likedMeListPositionStart = position_first_title + mFirstList.size() + 1;
            mFirstList.addAll(model.getList());
            if (this.mMatchedNextPage != 0) {
                mFirstList.add(new MatchedOne()); // 空白
                matchedMeSize++;
            }
            updateSecondTitle(matchedMeSize);
            // Inserts the new people plus any new placeholder, e.g. 4 people and a next page
            // insert 5 rows at 7 to 11.
            notifyItemRangeInserted(likedMeListPositionStart, matchedMeSize);

        }


    }

    /**
     * Appends a liked-me page, swaps the placeholder so at most one sits at the end, then adds an
     * empty-text row to a section that has no entries.
     */
    public void notifyLikeMeList(LikedMeList model) {
        int likeMeSize = model.getList().size();
        int nextPage = model.getNext_page();

        if (likeMeSize > 0) {
            // Computed before adding, so it points just past the current last row, the old
            // placeholder included.
            int likedMeListPositionStart = position_second_title + mSecondList.size() + 1;
            this.mSecondList.addAll(model.getList());
            if (nextPage != 0) {// 本次请求之后还有下一页
                if (mLikeMeNextPage == 0) { // 之前没有
                    this.mSecondList.add(new LikedMeOne()); //空白
                    likeMeSize++;
                } else {
                    // The old placeholder now sits just before the new batch. E.g. second title at
                    // 8 with 7 entries and 5 new ones: start is 16, index 12 - 5 - 1 = 6 is
                    // removed, and start becomes 15.
                    mSecondList.remove(mSecondList.size() - likeMeSize - 1);
                    likedMeListPositionStart--;
                    notifyItemRemoved(likedMeListPositionStart);

                    this.mSecondList.add(new LikedMeOne()); //空白
                    likeMeSize++;

                }

            } else {
                // The last page arrived, so only the old placeholder is removed and no new one is
                // added.
                if (mLikeMeNextPage != 0) { // 之前有
                    mSecondList.remove(mSecondList.size() - likeMeSize - 1);
                    likedMeListPositionStart--;
                    notifyItemRemoved(likedMeListPositionStart);
                }
            }
            mLikeMeNextPage = nextPage;
            // Rows are inserted where the old placeholder was, so the new batch and any new
            // placeholder follow the previous real rows directly.
            notifyItemRangeInserted(likedMeListPositionStart, likeMeSize);

        }

        // 空
        if (firstIsNone()) {
            MatchedOne itemEmpty = new MatchedOne();
            itemEmpty.setNoneText("和你互相喜欢的用户会显示在这里");

            mFirstList.add(itemEmpty);
            // The empty row takes position 1, so the second title moves down by one.
            updateSecondTitle(1);
            notifyItemInserted(1);
        } else if(secondIsNone()) {
            LikedMeOne itemEmpty = new LikedMeOne();
            itemEmpty.setNoneText("喜欢你的用户会显示在这里");
            mSecondList.add(itemEmpty);
            notifyItemInserted(mFirstList.size() + 1 + 1 + 1);
        }

    }

    @Override
    protected boolean isLoadMore(int position) {
        boolean isMatchLoadmore = position == mFirstList.size()
                && mFirstList.size() > 0
                && mMatchedNextPage > 0;
        boolean isLikeMeLoadmore = position == getItemCount() - 1
                && mSecondList.size() > 0
                && mLikeMeNextPage > 0;
        return isLikeMeLoadmore || isMatchLoadmore;

    }


    @Override
    protected boolean isEmpty(int position) {
        return position == 1 && mFirstList.size() == 1 && mSecondList.size() > 0 && !TextUtils.isEmpty(mFirstList.get(0).getNoneText())
                || position == position_second_title + 1 && mFirstList.size() > 0 && mSecondList.size() == 1 && !TextUtils.isEmpty(mSecondList.get(0).getNoneText());
    }

    @Override
    protected BaseViewHolder onCreateEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false);
        return new EmptyViewHolder(view);
    }


    /**
     * Announces the whole first list as rows 1 onward; call it after initMatchedList. With an
     * empty list it sends nothing.
     */
    public void firstNotifyMatchedList() {
        // 首次数据
        if (mFirstList.size() > 0) {
            notifyItemRangeInserted(1, mFirstList.size());
        }

    }

    @Override
    public void clearData() {
        super.clearData();
        mMatchedNextPage = 0;
        mLikeMeNextPage = 0;
    }
}
