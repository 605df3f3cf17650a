/*
 * Holds the views of one address row. The constructor looks each one up once by id through the
 * base holder's retrieveView, so binding code can fill in the name, phone and detail text, the
 * item_address_normal checkbox, and the edit and delete controls.
 */
package com.daldezo.app.modules.mine.address.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder {


    public TextView  name;
    public TextView  phone;
    public TextView  address;
    public CheckBox normalAddress;
    public TextView edit;
    public TextView delete;

    /**
     * Every field is filled here, so binding code reuses these references instead of searching the
     * row again on each bind.
     */
    public AddressViewHolder(View itemView) {
        super(itemView);
        name = retrieveView(R.id.item_address_name);
        phone = retrieveView(R.id.item_address_phone);
        address = retrieveView(R.id.item_address_detail);
        normalAddress = retrieveView(R.id.item_address_normal);
        edit = retrieveView(R.id.item_address_edit);
        delete = retrieveView(R.id.item_address_delete);
    }
}
