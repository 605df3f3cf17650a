/*
 * Holds the picture and the two text views of one contact row. They are looked up by id once, when
 * the row is created, so ContactAdapter only sets their values while binding.
 */
package com.daldezo.app.modules.common.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class ContactViewHolder extends BaseViewHolder {

    public ImageView img;
    public TextView name;
    public TextView phone;

    public ContactViewHolder(View inflate) {
        super(inflate);
        img = (ImageView) retrieveView(R.id.item_contact_img);
        name = (TextView) retrieveView(R.id.item_contact_name);
        phone = (TextView) retrieveView(R.id.item_contact_phone);
    }
}
