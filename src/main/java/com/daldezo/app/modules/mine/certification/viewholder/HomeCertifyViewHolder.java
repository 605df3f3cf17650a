/*
 * Holds one home-screen certification item: the constructor looks up its name text and
 * active-state image from the item view once and exposes them as public fields for binding code.
 */
package com.daldezo.app.modules.mine.certification.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

//首页的认证项目
public class HomeCertifyViewHolder extends BaseViewHolder {

    public TextView textViewCertifyName;
    public ImageView imageViewActive;

    public HomeCertifyViewHolder(View itemView) {
        super(itemView);
        textViewCertifyName = (TextView) retrieveView(R.id.textview_certify_name);
        imageViewActive = (ImageView) retrieveView(R.id.imageview_active);
    }
}
