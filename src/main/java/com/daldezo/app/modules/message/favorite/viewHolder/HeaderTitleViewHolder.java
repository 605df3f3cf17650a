/*
 * Holder for a section title row, with ButterKnife filling mTitle from R.id.titleTextView when the
 * holder is built.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class HeaderTitleViewHolder extends BaseViewHolder {

    @BindView(R.id.titleTextView)
    public TextView mTitle;

    public HeaderTitleViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so mTitle is set before the adapter styles or fills
        // it.
        ButterKnife.bind(this, itemView);
    }

}
