/*
 * Renders one received gift as a list row: the sender's round avatar, a relation badge, nickname,
 * description, date, the gift's image and name, and a sell button and a resend button. The sell
 * button first asks for confirmation, quoting the gift's sell price. It then posts the gift's id
 * to the server and, on success, marks the gift sold and redraws its row, which hides the sell
 * button. Resend opens the gift shop for the sender, and tapping the avatar opens the sender's
 * profile; both screens are started through the parent fragment given to the constructor.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.mygift.GiftList;
import com.daldezo.app.model.mygift.RequestSaleGiftId;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoFragment;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.network.NetService;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import me.yokeyword.fragmentation.SupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceivedNormalViewProvider extends ItemViewProvider<GiftList.Gift,
        ReceivedNormalViewProvider.ViewHolder> {

    public ReceivedNormalViewProvider(SupportFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Host fragment for navigation; the resend and avatar click handlers both call start on it, so
     * it must not be null.
     */
    private SupportFragment parentFragment;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_gift_received, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GiftList.Gift gift) {
        ImageLoader.getInstance().loadCircleImageUrl(holder.itemView.getContext(), gift.getAvatar(), holder.imageViewAvatar);
        // A Java switch on a null String throws NullPointerException, so the connection icon must
        // be set; any value not listed here hides the badge.
        switch (gift.getConnection_icon()) {
            case "new_liked_me":
            case "liked_me":
                holder.imageViewLikeMe.setVisibility(View.VISIBLE);
                holder.imageViewLikeMe.setImageResource(R.drawable.ic_findfriend_like_me);
                break;
            case "matched":
            case "new_matched":
                holder.imageViewLikeMe.setVisibility(View.VISIBLE);
                holder.imageViewLikeMe.setImageResource(R.drawable.ic_findfriend_matched);
                break;
            default:
                // GONE is needed because a recycled holder may still show the badge of an earlier
                // gift.
                holder.imageViewLikeMe.setVisibility(View.GONE);
        }
        holder.textViewNickName.setText(gift.getNickname());
        holder.textViewDesc.setText(gift.getDetails());
        holder.textViewDate.setText(gift.getCreated_at());
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), gift.getIcon(), holder.imageViewGift, null);
        holder.textViewGiftName.setText(gift.getName());

        // Visibility is set in both branches because holders are reused across gifts with
        // different sold states.
        if (gift.getIs_sold()) {
            holder.textViewSale.setVisibility(View.GONE);
        } else {
            holder.textViewSale.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind so they capture the current gift and holder, not
        // those from an earlier bind.
        holder.textViewSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialogUtil.showBasicDialog(holder.itemView.getContext(), "出售礼物", "你是否愿意以 " + gift.getSell_price() + " 趣币的价格出售该礼物给趣相投？", "确认", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog closes before the request starts; the row changes only when
                        // the server reports success.
                        dialog.dismiss();
                        // Builds the request from the gift's my_gift_id, runs it on the IO
                        // scheduler and delivers the result on the main thread, where the adapter
                        // can be notified.
                        NetService.getInstance().getApi().saleGift(new RequestSaleGiftId(gift.getMy_gift_id()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpSubscriber<Data<String>>() {
                                    @Override
                                    public void onSuccess(Data<String> model) {
                                        // The model is changed in place and the row is redrawn at
                                        // the holder's current position, so onBindViewHolder runs
                                        // again and hides the sell button.
                                        gift.setIs_sold(true);
                                        getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onFail(int errorCode, ErrorModel errorModel) {
                                        super.onFail(errorCode, errorModel);
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }
                                });
                    }
                }, "取消", null, true, null);
            }
        });
        holder.textviewResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop for this gift's sender in SINGLETASK mode, passing the sender's
                // uuid, nickname and avatar and true for the boolean argument.
                parentFragment.start(GiftShopFragment.newInstance(gift.getUuid(), gift.getNickname(), gift.getAvatar(), true), SupportFragment.SINGLETASK);
            }
        });
        holder.imageViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sender's profile with the default launch mode, unlike the resend
                // button; the two numeric arguments are passed as they stand.
                parentFragment.start(UserInfoFragment.newInstance(gift.getUuid(),
                        -1, 10));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;
        @BindView(R.id.image_view_like_me)
        ImageView imageViewLikeMe;
        @BindView(R.id.textView_nick_name)
        TextView textViewNickName;
        @BindView(R.id.textView_date)
        TextView textViewDate;
        @BindView(R.id.textView_desc)
        TextView textViewDesc;
        @BindView(R.id.imageView_gift)
        ImageView imageViewGift;
        @BindView(R.id.textview_gift_name)
        TextView textViewGiftName;
        @BindView(R.id.textview_sale)
        TextView textViewSale;
        @BindView(R.id.textview_resend)
        TextView textviewResend;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
