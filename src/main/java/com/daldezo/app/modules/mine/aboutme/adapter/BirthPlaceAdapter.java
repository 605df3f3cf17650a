/*
 * Shows a list of plain strings as rows by reusing CityViewHolder with the item_city_content
 * layout. Each row's text view gets the string at its position in mList.
 */
package com.daldezo.app.modules.mine.aboutme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.modules.mine.profiledetail.viewholder.CityViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class BirthPlaceAdapter extends BaseListAdapter<String>{
    public BirthPlaceAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_content,
                parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast is unchecked, so a holder of any other class would throw ClassCastException
        // here.
        CityViewHolder viewHolder = (CityViewHolder) holder;
        viewHolder.mTextView.setText(mList.get(position));
    }
}
