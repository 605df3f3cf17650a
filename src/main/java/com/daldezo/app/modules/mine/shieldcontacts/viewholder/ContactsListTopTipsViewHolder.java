/*
 * Wraps a top-tips row for the contacts list; it looks up no child views.
 */
package com.daldezo.app.modules.mine.shieldcontacts.viewholder;

import android.view.View;

import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class ContactsListTopTipsViewHolder extends BaseViewHolder {

    public ContactsListTopTipsViewHolder(View itemView) {
        super(itemView);
    }
}
