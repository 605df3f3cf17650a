/*
 * Holds the five TextViews of a contact row. They are looked up once by id through retrieveView
 * and exposed as public fields for the list adapter to fill and wire up.
 */
package com.daldezo.app.modules.mine.shieldcontacts.viewholder;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class ContactsListNormalViewHolder extends BaseViewHolder{

    public TextView textViewClearShield;
    public TextView textviewReshield;
    public TextView textviewInvite;
    public TextView itemContactsName;
    public TextView itemContactsPhone;

    public ContactsListNormalViewHolder(View itemView) {
        super(itemView);
        // Each cast throws ClassCastException if the layout gives that id to a non-TextView.
        textViewClearShield = (TextView) retrieveView(R.id.textview_clear_shield);
        textviewReshield = (TextView) retrieveView(R.id.textview_reshield);
        textviewInvite = (TextView) retrieveView(R.id.textview_invite);
        itemContactsName = (TextView) retrieveView(R.id.item_contacts_name);
        itemContactsPhone = (TextView) retrieveView(R.id.item_contacts_phone);
    }
}
