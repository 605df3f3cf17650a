/*
 * Renders GridMenu entries as grid rows with an icon, a title, a description and a red dot that is
 * shown or hidden. The row at adapter position 1 is handled differently: its description is a
 * status key, "open" or "close", which is swapped for display text and a colour.
 */
package com.daldezo.app.modules.mine.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.modules.mine.profile.model.GridMenu;
import com.daldezo.app.modules.mine.profile.viewholder.MenuViewHolder;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

public class MenuAdapter extends BaseRecyclerViewAdapter<GridMenu, MenuViewHolder> {

    public MenuAdapter(List<GridMenu> mList) {
        super(mList);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_menu, parent, false)
        );
    }

    @Override
    protected void bindData(MenuViewHolder holder, GridMenu gridMenu) {
        holder.imageviewMenuIcon.setImageResource(gridMenu.getMenuIcon());
        holder.textviewMenuTitle.setText(gridMenu.getMenuTitle());
        holder.textviewMenuDesc.setText(gridMenu.getMenuDesc());
        // At position 1, a description other than "open" or "close" shows the raw text and keeps
        // whatever colour the holder last had. Every other position resets the colour on each bind
        // because holders are reused.
        if (holder.getAdapterPosition() == 1) {
            switch (gridMenu.getMenuDesc()) {
                case "open":
                    holder.textviewMenuDesc.setTextColor(UIUtil.getColor(R.color.global_normal_text_102));
                    holder.textviewMenuDesc.setText("已开启，安全！");
                    break;
                case "close":
                    holder.textviewMenuDesc.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                    holder.textviewMenuDesc.setText("未开启，危险！");
                    break;
            }
        }else {
            holder.textviewMenuDesc.setTextColor(UIUtil.getColor(R.color.global_normal_text_102));
        }

        // Visibility is set in both branches so that a recycled row never keeps a dot from an
        // earlier item.
        if (gridMenu.isRedDotShow()){
            holder.redDot.setVisibility(View.VISIBLE);
        }else {
            holder.redDot.setVisibility(View.GONE);
        }

    }
}
