/*
 * Binds Friend entries into item_friend rows: nickname, round avatar, VIP badge, online dot,
 * liked-me and certification marks, plus a highlight and check mark for selected rows. Each
 * bindData call also brings mMassUuids in line with that row's selection and posts
 * SwitchSendBtBus, so listeners re-check after every bind. While the find-friend guide preference
 * is on, binding collects views from fixed positions into fields and posts them together in one
 * GuideFindFriendsShow event when position 10 binds.
 */
package com.daldezo.app.modules.findfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.findfriend.bus.GuideFindFriendsShow;
import com.daldezo.app.modules.findfriend.child.gangup.bus.SwitchSendBtBus;
import com.daldezo.app.modules.findfriend.model.Friend;
import com.daldezo.app.modules.findfriend.viewholder.FriendViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.VipIconResUtils;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendAdapter extends BaseListAdapter<Friend> {

    /**
     * Available width in pixels from the caller; the name cap and the avatar size are both taken
     * from a third of it.
     */
    private int width;

    /**
     * Uuids of selected friends, added or removed only as rows bind, so it reflects rows bound
     * since their selection changed; the contains checks keep each uuid at most once.
     */
    public  List<String> mMassUuids;

    public FriendAdapter(List<Friend> list, int width) {
        super(list);
        this.width = width;
        mMassUuids = new ArrayList<>();
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friend, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            final Friend friend = mList.get(position);
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            // Example: with width 1080 and 35dp equal to 105px, the name is capped at 360 - 105 =
            // 255px.
            viewHolder.mName.setMaxWidth(width / 3 - UIUtil.dp2px(35.0F));
            viewHolder.mName.setText(friend.getNickname());
            ImageLoader.getInstance().loadCircleImageUrl(context, friend.getAvatar(), viewHolder.mAvatar);

            /**
             * 设置VIP显示
             */
            int vip_level = friend.getVip_level();
            // Level 0 means no VIP; INVISIBLE rather than GONE keeps the badge's space so rows
            // line up either way.
            if(0 == vip_level){
                viewHolder.imageviewVipSimple.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.imageviewVipSimple.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageRes(context, VipIconResUtils.getSimpleVipIconRes(vip_level), viewHolder.imageviewVipSimple);
            }

            //用户状态
            switch (friend.getOnline()) {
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
            //关联
            viewHolder.mLike.setVisibility(friend.getConnection_icon().equals("liked_me") ? View.VISIBLE : View.INVISIBLE);
            //认证
            viewHolder.mCertification.setVisibility(friend.isCertificate_icon() ? View.VISIBLE : View.INVISIBLE);


            // Square avatar a third of width per side, e.g. 360x360 for width 1080.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
            viewHolder.mAvatar.setLayoutParams(layoutParams);

            // The guide fields persist across calls, so positions 4, 6, 7 and 8 must bind before
            // position 10 for the event to carry all four views; any not bound since the last post
            // arrive as null.
            if(RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().get()){
                if(position == 4 ) guideLookInfo = viewHolder.mAvatar;
                if(position == 6 ) guideLikeU = viewHolder.mLike;
                if(position == 7 ) guideOnline = viewHolder.mStatus;
                if(position == 8 ) guideCertification = viewHolder.mCertification;

                if(position == 10 ){
                    EventBus.getDefault().post(new GuideFindFriendsShow(guideLookInfo,guideLikeU, guideOnline, guideCertification));
                    // Cleared after posting so a later post at position 10 carries only views
                    // captured since this one.
                    guideLookInfo = null; guideLikeU = null;guideOnline = null; guideCertification = null;
                }
            }

            // Selected rows get the highlight background, the check mark and a tinted avatar;
            // unselected rows reset all three because holders are reused for other positions.
            if (isIndexSelected(position)) {
                viewHolder.mRoot.setBackgroundColor(UIUtil.getColor(R.color.click_choose_bg_color));
                viewHolder.mCheck.setVisibility(View.VISIBLE);
                viewHolder.mAvatar.setColorFilter(UIUtil.getColor(R.color.click_choose_bg_color));
                if(!mMassUuids.contains(friend.getUuid())){
                    mMassUuids.add(friend.getUuid());
                }
            } else {
                viewHolder.mRoot.setBackgroundColor(Color.WHITE);
                viewHolder.mCheck.setVisibility(View.GONE);
                viewHolder.mAvatar.setColorFilter(null);
                if(mMassUuids.contains(friend.getUuid())){
                    mMassUuids.remove(friend.getUuid());
                }
            }

            // Posted on every bind, whether or not the row is selected.
            EventBus.getDefault().post(new SwitchSendBtBus());
        }
    }

    /**
     * Guide target views, kept between bindData calls until position 10 posts them.
     */
    private ImageView guideLookInfo;
    private ImageView guideLikeU;
    private TextView  guideOnline;
    private ImageView guideCertification;

}
