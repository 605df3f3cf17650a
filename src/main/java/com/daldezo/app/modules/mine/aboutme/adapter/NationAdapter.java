/*
 * Shows a list of plain strings as rows built from item_nation and NationViewHolder. Each bind
 * copies the string at that position in mList into the row's text view.
 */
package com.daldezo.app.modules.mine.aboutme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.modules.mine.aboutme.viewholder.NationViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class NationAdapter extends BaseListAdapter<String>{
    public NationAdapter(List<String> mList) {
        super(mList);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new NationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nation,
                parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast is unchecked, so a holder of any other class would throw ClassCastException
        // here.
        NationViewHolder  viewHolder= (NationViewHolder) holder;
        viewHolder.mTextView.setText(mList.get(position));
    }
}
