/*
 * Backs the city picker list, where each SectionData item is either a section header or a single
 * City. The base section adapter picks which holder to create for each row. Header rows show the
 * section's header text. City rows show the city name and report taps through onClickCityListener,
 * giving the row's position in the full list with headers included.
 */
package com.daldezo.app.modules.common.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.modules.mine.profiledetail.model.City;
import com.daldezo.app.modules.mine.profiledetail.viewholder.CitySectionViewHolder;
import com.daldezo.app.modules.mine.profiledetail.viewholder.CityViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseSectionListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;

import java.util.List;

public class CityAdapter extends BaseSectionListAdapter<City> {

    private onClickCityListener mOnItemClickListener;

    public CityAdapter(List<SectionData<City>> list) {
        super(list);
    }


    public interface onClickCityListener {
        void onClick(int position);
    }

    /**
     * The field is read when a row is tapped, not when it is bound. Setting null here disables
     * taps on rows already on screen, and a later call turns them back on.
     */
    public void setOnClickCityListener(onClickCityListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected BaseViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
        return new CitySectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_section, parent, false));
    }

    @Override
    protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_content, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        SectionData<City> data = mList.get(position);
        // Any holder that is not a header is cast to CityViewHolder, so the base adapter must
        // create only these two holder types.
        if (holder instanceof CitySectionViewHolder) {
            CitySectionViewHolder viewHolder = (CitySectionViewHolder) holder;
            viewHolder.mTextView.setText(data.header);
        } else {
            CityViewHolder viewHolder = (CityViewHolder) holder;
            viewHolder.mTextView.setText(data.t.getCity());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
        }
    }
}
