/*
 * Binds a list of Certify items into RecyclerView rows using one of two layouts, picked once at
 * construction by certifyiInHome: a compact home row or a profile row with a coloured card and
 * status text. The same flag decides which view holder onCreateViewHolder builds and which bind
 * routine bindData calls, so the casts in the bind routines always get the holder type they
 * expect. Status strings drive the icons and whether a row is enabled. certifyCount is set from
 * outside and only changes the text size in the home layout.
 */
package com.daldezo.app.modules.mine.profile.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.model.Certify;
import com.daldezo.app.modules.mine.certification.viewholder.HomeCertifyViewHolder;
import com.daldezo.app.modules.mine.certification.viewholder.MineCertifyViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class CertifyAdapter extends BaseRecyclerViewAdapter<Certify, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it false,
     * which gives the profile layout.
     */
    private boolean certifyiInHome = false;
    /**
     * Stays 0 until setCertifyCount is called and is read at bind time, so rows that are already
     * bound keep their old text size until they are rebound.
     */
    private int certifyCount;

    public CertifyAdapter(List<Certify> mList) {
        super(mList);
    }

    public CertifyAdapter(List<Certify> mList, boolean certifyiInHome) {
        super(mList);
        this.certifyiInHome = certifyiInHome;
    }

    public void setCertifyCount(int certifyCount) {
        this.certifyCount = certifyCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder built here must match the branch bindData takes, because both read the same
        // flag and the bind routines cast without checking.
        return certifyiInHome ? new HomeCertifyViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_user_certify, parent, false)) : new MineCertifyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_certify, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, Certify certify) {

        if (certifyiInHome){
            certifyInHomeBindData(holder,certify);
        }else {
            certifyInProfileBindData(holder,certify);
        }
    }

    private void certifyInHomeBindData(BaseViewHolder holder, Certify certify){
        HomeCertifyViewHolder homeCertifyViewHolder = (HomeCertifyViewHolder) holder;
        homeCertifyViewHolder.textViewCertifyName.setText(certify.getName());
        // Only "-1" gets the status-shape drawable; every other value, including "0", shows the
        // check icon. A null status would throw here, since equals is called on it.
        if (certify.getCertifyStatus().equals("-1")){ //未认证
            homeCertifyViewHolder.imageViewActive.setImageDrawable(UIUtil.getDrawable(R.drawable.shape_status_online_bg));
        }else { //已认证
            homeCertifyViewHolder.imageViewActive.setImageDrawable(UIUtil.getDrawable(R.drawable.ic_pay_check));
        }

        // For example, a count of 4 gives 10 sp text and a count of 3 gives 13 sp; the size is set
        // on both branches because holders are recycled.
        if (certifyCount > 3){
            homeCertifyViewHolder.textViewCertifyName.setTextSize(10);
        }else {
            homeCertifyViewHolder.textViewCertifyName.setTextSize(13);
        }
        // Home rows are always disabled, whatever their status.
        holder.itemView.setEnabled(false);

    }

    private void certifyInProfileBindData(BaseViewHolder holder, Certify certify){
        MineCertifyViewHolder mineCertifyViewHolder = (MineCertifyViewHolder) holder;
        switchCertify(certify, mineCertifyViewHolder);
        setIcon(certify.getCertifyStatus(),mineCertifyViewHolder.imageViewActive);
        // Only status "0" leaves the row enabled; "1", "2" and any other value disable it.
        if (certify.getCertifyStatus().equals("0")){
            holder.itemView.setEnabled(true);
        }else {
            holder.itemView.setEnabled(false);
        }
    }

    private void switchCertify(Certify certify, MineCertifyViewHolder mineCertifyViewHolder) {
        mineCertifyViewHolder.textViewCertifyName.setText(certify.getName());
        // A status outside "0", "1" and "2" matches no case, so a recycled holder keeps the card
        // colour and status text it last showed.
        switch (certify.getCertifyStatus()) {
            case "0": //未认证
                mineCertifyViewHolder.cardView.setCardBackgroundColor(UIUtil.getColor(R.color.button_unable_background_176));
                mineCertifyViewHolder.textViewCertifyStatus.setText("未认证");
                break;
            case "1": //已认证
                mineCertifyViewHolder.cardView.setCardBackgroundColor(UIUtil.getColor(R.color.colorPrimary));
                mineCertifyViewHolder.textViewCertifyStatus.setText("已认证");
                break;
            case "2": //审核中
                mineCertifyViewHolder.cardView.setCardBackgroundColor(UIUtil.getColor(R.color.colorPrimary));
                mineCertifyViewHolder.textViewCertifyStatus.setText("审核中");
                break;
        }
    }

    /**
     * "0" gives the inactive icon; any other value, including "-1", gives the active one.
     */
    private void setIcon(String status, ImageView imageView) {
        if (status.equals("0")) {
            imageView.setImageResource(R.drawable.ic_mine_certify_unactive);
        } else {
            imageView.setImageResource(R.drawable.ic_mine_certify_active);
        }
    }
}
