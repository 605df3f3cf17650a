/*
 * Holds one certification row built on a card: the constructor looks up the card container, the
 * name text, the status text and the active-state image from the item view once, so binding code
 * can set them through the public fields without repeated lookups.
 */
package com.daldezo.app.modules.mine.certification.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class MineCertifyViewHolder extends BaseViewHolder {

    public CardView cardView;
    public TextView textViewCertifyName;
    public TextView textViewCertifyStatus;
    public ImageView imageViewActive;

    public MineCertifyViewHolder(View itemView) {
        super(itemView);
        cardView = (CardView) retrieveView(R.id.cardview);
        textViewCertifyName = (TextView) retrieveView(R.id.textview_certify_name);
        textViewCertifyStatus = (TextView) retrieveView(R.id.textview_certify_status);
        imageViewActive = (ImageView) retrieveView(R.id.imageview_active);
    }
}
