/*
 * Holds a single city row. Its TextView is found once, at construction, by passing
 * item_city_content to retrieveView, and the cast fails if that view is not a TextView.
 */
package com.daldezo.app.modules.mine.profiledetail.viewholder;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class CityViewHolder extends BaseViewHolder {

  public TextView mTextView;

  public CityViewHolder(View itemView) {
    super(itemView);
    mTextView = (TextView) retrieveView(R.id.item_city_content);
  }
}
