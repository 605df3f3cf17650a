/*
 * Shows contacts as rows with a picture, a name and a phone number. The base list adapter owns the
 * list and calls both overrides: one inflates item_contact into a ContactViewHolder, the other
 * copies the Contact at the row's position into that holder.
 */
package com.daldezo.app.modules.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.model.Contact;
import com.daldezo.app.modules.common.adapter.viewholder.ContactViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class ContactAdapter extends BaseListAdapter<Contact> {

    public ContactAdapter(List<Contact> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_contact, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Only ContactViewHolder rows are filled; holders of any other type are left untouched.
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            final Contact contact = mList.get(position);
            viewHolder.img.setImageBitmap(contact.getImg());
            viewHolder.name.setText(contact.getName());
            viewHolder.phone.setText(contact.getPhone());
        }
    }
}
