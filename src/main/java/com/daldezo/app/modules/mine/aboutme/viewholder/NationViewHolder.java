/*
 * Holds one row of the nation list and looks up its TextView by id once at construction, so
 * NationAdapter can set the row's text on each bind.
 */
package com.daldezo.app.modules.mine.aboutme.viewholder;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class NationViewHolder extends BaseViewHolder{
    public TextView mTextView;
    public NationViewHolder(View itemView) {
        super(itemView);
        mTextView = (TextView) retrieveView(R.id.item_nation);
    }
}
