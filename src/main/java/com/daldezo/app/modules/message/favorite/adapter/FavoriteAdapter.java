/*
 * Feeds a grid RecyclerView with two sections on top of BaseTwoListAdapter: a title, the
 * FavoriteOne list, a divider, a second title, then the FavoriteMeOne list. initFavorite fills the
 * first list and fixes the divider and second-title positions, and notifyFavoriteList reports that
 * range. notifyFavoriteMeList appends each page of the second list and keeps one blank footer
 * entry at its end while another page exists. When a list is still empty, a placeholder entry that
 * carries only a none text is added, and isEmpty maps its position to an empty-hint cell. bindData
 * picks the layout by holder type and sizes each cell from the width given to the constructor.
 */
package com.daldezo.app.modules.message.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseTwoListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.findfriend.viewholder.FriendViewHolder;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeList;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeOne;
import com.daldezo.app.modules.message.favorite.model.FavoriteOne;
import com.daldezo.app.modules.message.favorite.viewHolder.EmptyViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.HeaderTitleViewHolder;
import com.daldezo.app.modules.message.favorite.viewHolder.LoadMoreViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class FavoriteAdapter extends BaseTwoListAdapter<FavoriteOne, FavoriteMeOne> {
    private static final String TAG = "FavoriteAdapter";
    /**
     * Next page number from the last second-list page; while it is non-zero, a blank footer entry
     * sits at the end of mSecondList, and isLoadMore and notifyFavoriteMeList both read it.
     */
    private int mFavoriteMeNextPage;
    /**
     * Base for all sizing: avatars and the load-more image are width / 3 square, and names are
     * capped at width / 3 minus 35 dp.
     */
    private int width;
    /**
     * Natural height of the first friend cell bound; it stays 0 until then and is copied onto the
     * load-more cell.
     */
    private int normalHeight;

    public FavoriteAdapter(List<Integer> types, int width) {
        super(types);
        this.width = width;
    }

    @Override
    protected void bindData(BaseViewHolder baseholder, int position) {
        Context context = baseholder.itemView.getContext();
        if (baseholder instanceof FriendViewHolder) {
            FriendViewHolder holder = (FriendViewHolder) baseholder;
            holder.itemView.setClickable(true);
            if (isInstanceOfSecondList(position)) {
                // The second-list index is the offset past the second title: with that title at 5,
                // position 7 maps to index 1.
                int positionLikedMeItemClicked = position - position_second_title - 1;
                FavoriteMeOne people = mSecondList.get(positionLikedMeItemClicked);
                holder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35));
                holder.mName.setText(people.getNickname());
                ImageLoader.getInstance().loadCircleImageUrl(context, people.getAvatar(), holder.mAvatar);
                int vip = people.getVip_level();
                // A level of 0 hides the badge; any other level loads its icon resource from
                // VipIconResUtils.
                if (vip == 0) {
                    holder.imageviewVipSimple.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageviewVipSimple.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vip), holder.imageviewVipSimple);
                }
                // TextUtils.isEmpty covers both null and "", and either hides the dot; any value
                // other than "available" or "offline" gets the busy background.
                if (!TextUtils.isEmpty(people.getOnline())) {
                    switch (people.getOnline()) {
                        case "available":
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_online_bg);
                            break;
                        case "offline":
                            holder.mStatus.setVisibility(View.INVISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_offline_bg);
                            break;
                        default:
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_busy_bg);
                            break;
                    }
                } else {
                    holder.mStatus.setVisibility(View.INVISIBLE);
                }
                holder.mCertification.setVisibility(people.isCertificate_icon() ? View.VISIBLE : View.INVISIBLE);
                if (!TextUtils.isEmpty(people.getConnection_icon())) {
                    switch (people.getConnection_icon()) {
                        // "matched" and "new_matched" show the same icon; any other non-empty
                        // value hides it.
                        case "matched":
                            holder.mLike.setVisibility(View.VISIBLE);
                            holder.mLike.setImageResource(R.drawable.ic_findfriend_matched);
                            break;
                        case "new_matched":
                            holder.mLike.setVisibility(View.VISIBLE);
                            holder.mLike.setImageResource(R.drawable.ic_findfriend_matched);
                            break;
                        default:
                            holder.mLike.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    holder.mLike.setVisibility(View.INVISIBLE);
                }
            } else if (isInstanceOfFirstList(position)) {
                Logger.d(TAG, "position = " + position);
                // The first-list index counts from the first title the same way: with the title at
                // 0, position 1 maps to index 0.
                int positionMatchedItemClicked = position - position_first_title - 1;
                FavoriteOne people = mFirstList.get(positionMatchedItemClicked);
                holder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35));
                holder.mName.setText(people.getNickname());
                ImageLoader.getInstance().loadCircleImageUrl(context, people.getAvatar(), holder.mAvatar);
                int vip = people.getVip_level();
                if (vip == 0) {
                    holder.imageviewVipSimple.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageviewVipSimple.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vip), holder.imageviewVipSimple);
                }
                if (!TextUtils.isEmpty(people.getOnline())) {
                    switch (people.getOnline()) {
                        case "available":
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_online_bg);
                            break;
                        case "offline":
                            holder.mStatus.setVisibility(View.INVISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_offline_bg);
                            break;
                        default:
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setBackgroundResource(R.drawable.shape_status_busy_bg);
                            break;
                    }
                } else {
                    holder.mStatus.setVisibility(View.INVISIBLE);
                }
                holder.mCertification.setVisibility(people.isCertificate_icon() ? View.VISIBLE : View.INVISIBLE);
                // In this section only "matched" shows the icon; every other value, "new_matched"
                // included, hides it.
                if (!TextUtils.isEmpty(people.getConnection_icon())) {
                    switch (people.getConnection_icon()) {
                        case "matched":
                            holder.mLike.setVisibility(View.VISIBLE);
                            holder.mLike.setImageResource(R.drawable.ic_findfriend_matched);
                            break;
                        case "":
                            holder.mLike.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            holder.mLike.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    holder.mLike.setVisibility(View.INVISIBLE);
                }
            }

            // The avatar is set on every bind, so a recycled holder always gets the width / 3
            // square.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            holder.mAvatar.setLayoutParams(layoutParams);
            //展示的是正常Item
            if (normalHeight == 0) {
                // 为了能获取View的高度，只能主动调用View的measure(int widthMeasureSpec, int heightMeasureSpec)方法测量一下。
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpec, heightSpec);
                normalHeight = holder.itemView.getMeasuredHeight();
            }
        } else if (baseholder instanceof HeaderTitleViewHolder) {
            HeaderTitleViewHolder holder = (HeaderTitleViewHolder) baseholder;
            holder.itemView.setClickable(false);
            // Both titles share the size, the color and a -10 dp bottom margin; they differ only
            // in top margin and text.
            holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 18);
            holder.mTitle.setTextColor(UIUtil.getColor(R.color.global_title_text_51));

            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.bottomMargin = UIUtil.dp2px(-10);
            // lp and lp2 are the same LayoutParams object, so the top and bottom margins both land
            // on one instance.
            if (position == position_first_title) {
                GridLayoutManager.LayoutParams lp2 = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                // The first title keeps a 0 top margin, while the second is pulled up 10 dp below
                // the divider.
                lp2.topMargin = UIUtil.dp2px(0);
                holder.mTitle.setText(R.string.message_my_favorite);
            } else {
                GridLayoutManager.LayoutParams lp2 = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                lp2.topMargin = UIUtil.dp2px(-10);
                holder.mTitle.setText(R.string.message_favorite_me);
            }

        } else if (baseholder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder holder = (LoadMoreViewHolder) baseholder;

            ImageLoader.getInstance().loadImageRes(context, R.drawable.msg_load_more, holder.imageView);

            // Matches the avatar square so the load-more image fills the same space as a friend
            // picture.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            holder.imageView.setLayoutParams(layoutParams);

            GridLayoutManager.LayoutParams rootLp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Copying normalHeight lines the footer up with the friend cells; if no friend cell
            // has been bound yet, the height is 0.
            rootLp.height = normalHeight;
            holder.itemView.setLayoutParams(rootLp);
        } else if (baseholder instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) baseholder;
            // The placeholder is read from index 0 because isEmpty only matches a list that holds
            // exactly one entry.
            if (isInstanceOfFirstList(position)) {
                //第一列表为none
                holder.textView.setText(mFirstList.get(0).getNoneText());
            } else {
                //第二列表为none
                holder.textView.setText(mSecondList.get(0).getNoneText());
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            holder.textView.setLayoutParams(layoutParams);

            GridLayoutManager.LayoutParams roootlayoutParam = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // 空提示项占满整行
            roootlayoutParam.width = width + UIUtil.dp2px(20) * 2;
            // The height is a fixed 100 dp, whatever the length of the text.
            roootlayoutParam.height = UIUtil.dp2px(100);
            holder.itemView.setLayoutParams(roootlayoutParam);
        }
    }

    /**
     * Only the last adapter position can qualify, which is where the blank footer entry that
     * notifyFavoriteMeList appends ends up; a zero next page means there is no footer.
     */
    protected boolean isLoadMore(int position) {
        //最后一个Item，第二个列表有数据，并且有下一页
        return position == getItemCount() - 1 && this.mSecondList.size() > 0 && mFavoriteMeNextPage != 0;
    }

    /**
     * Each branch also requires exactly one entry with a non-empty none text and a non-empty other
     * list, so a single real item is never taken for the hint.
     */
    @Override
    protected boolean isEmpty(int position) {
        //第一个列表None时，位置1为空提示
        //第二个列表None时，第二个标题后一项为空提示
        return ((position == 1 && mFirstList.size() == 1 && this.mSecondList.size() > 0 && !TextUtils.isEmpty(mFirstList.get(0).getNoneText())) ||
                (position == (position_second_title + 1) && this.mFirstList.size() > 0 && this.mSecondList.size() == 1 && !TextUtils.isEmpty(mSecondList.get(0).getNoneText())));
    }

    @Override
    protected BaseViewHolder onCreateEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    protected BaseViewHolder onCreateLoadMoreViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loadmore, parent, false);
        return new LoadMoreViewHolder(footerView);
    }

    /**
     * Resetting the page marker makes the next notifyFavoriteMeList act as if no footer exists, so
     * it does not remove an entry from the refilled list.
     */
    @Override
    public void clearData() {
        super.clearData();
        mFavoriteMeNextPage = 0;
    }

    /**
     * Changes data without notifying; notifyFavoriteList reports the range. With 3 entries the
     * divider lands at 4 and the second title at 5, and an empty list leaves both positions
     * untouched.
     */
    public void initFavorite(List<FavoriteOne> matchList) {
        int matchSize = matchList.size();
        if (matchSize > 0) {
            this.mFirstList.addAll(matchList);
            position_divider_line = 1 + matchSize;
            position_second_title = 1 + matchSize + 1;
        }
    }

    public void notifyFavoriteList() {
        if (mFirstList.size() > 0) {
            // The range starts at 1, right after the first title, and spans every first-list
            // entry.
            notifyItemRangeInserted(1, mFirstList.size());
        }
    }

    /**
     * Appends one page of the second list, moves the single footer entry to the new end or drops
     * it on the last page, then adds a placeholder if a list is still empty.
     */
    public void notifyFavoriteMeList(FavoriteMeList likedMeList) {
        int likedMeListSize = likedMeList.getList().size();
        int currentLikedMeNextPage = likedMeList.getNext_page();// 下一页
        if (likedMeListSize > 0) {
            // myLike的长度 加上 divider和title
            int likedMeListPositionStart = position_second_title + this.mSecondList.size() + 1;
            this.mSecondList.addAll(likedMeList.getList());// 把查看我喜欢的数据添加到目前最喜欢我的界面中
            if (currentLikedMeNextPage != 0) {// 表示还有下一页
                if (mFavoriteMeNextPage == 0) {//以前没有表尾View
                    //加入表尾View，并计入插入数量
                    this.mSecondList.add(new FavoriteMeOne());
                    // On the first page with more to come, the new footer is counted in the
                    // insert.
                    likedMeListSize += 1;
                } else {//以前已有表尾View
                    //移除旧表尾
                    this.mSecondList.remove(this.mSecondList.size() - likedMeListSize - 1);
                    likedMeListPositionStart -= 1;
                    notifyItemRemoved(likedMeListPositionStart);
                    //重新在末尾加入表尾View，并计入插入数量
                    this.mSecondList.add(new FavoriteMeOne());
                    likedMeListSize += 1;
                }

            } else if (mFavoriteMeNextPage != 0) {//最后一页，有表尾View（以前就存在）
                // On the last page the old footer is removed the same way and is not re-added, so
                // the insert covers only the new entries.
                this.mSecondList.remove(this.mSecondList.size() - likedMeListSize - 1);
                likedMeListPositionStart -= 1;
                notifyItemRemoved(likedMeListPositionStart);//移除表尾
            }
            // Stored only after the footer handling above, which needs the previous value.
            mFavoriteMeNextPage = currentLikedMeNextPage;
            // One insert covers the new entries plus any re-added footer, starting where the old
            // footer was.
            notifyItemRangeInserted(likedMeListPositionStart, likedMeListSize);
        }
        //列表仍为空时，需要手动添加空提示项
        if (firstIsNone()) {
            FavoriteOne none = new FavoriteOne();
            none.setNoneText("被你加为最爱的用户都会显示在这里");
            this.mFirstList.add(none);
            updateSecondTitle(1);
            notifyItemInserted(1);
        } else if (secondIsNone()) {
            FavoriteMeOne noneme = new FavoriteMeOne();
            noneme.setNoneText("把你加为最爱的用户会显示在这里");
            this.mSecondList.add(noneme);
            // The first title, the first list, the divider and the second title come before it:
            // with 3 first-list entries the placeholder lands at 6.
            notifyItemInserted(mFirstList.size() + 1 + 1 + 1);
        }
    }
}
