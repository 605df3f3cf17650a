/*
 * Adapter over SectionData items that picks a header or content view type from each item's
 * isHeader flag. It hands view-holder creation to one of two abstract factories, so a list can mix
 * group headers with grouped rows.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.view.ViewGroup;

import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;

import java.util.List;

/**
 * 可以插入分组数据的Adapter。
 */
public abstract class BaseSectionListAdapter<T> extends BaseListAdapter<SectionData<T>> {

    protected static final int VIEW_TYPE_SECTION_CONTENT = 2;
    protected static final int VIEW_TYPE_SECTION_HEADER = 1;

    public BaseSectionListAdapter(List<SectionData<T>> list) {
        super(list);
    }


    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent);
        } else {
            // Any type other than the header type arrives here along with its viewType, which the
            // subclass factory can use.
            return onCreateSectionViewHolder(parent, viewType);
        }
    }

    abstract protected BaseViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent);

    abstract protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType);

    @Override
    protected int getDataViewType(int position) {
        boolean sectionHeader = isSectionHeader(position);
        return sectionHeader ? VIEW_TYPE_SECTION_HEADER : VIEW_TYPE_SECTION_CONTENT;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // position indexes mList directly, so it must lie within the data list.
        return mList.get(position).isHeader;
    }

}
