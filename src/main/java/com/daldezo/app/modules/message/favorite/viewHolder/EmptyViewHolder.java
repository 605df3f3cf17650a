/*
 * Holder for a row that shows one text message, with ButterKnife filling textView from
 * R.id.empty_text in the constructor.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder {

    @BindView(R.id.empty_text)
    public TextView textView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder, so textView is ready before any bind call reads it.
        ButterKnife.bind(this, itemView);
    }

}
