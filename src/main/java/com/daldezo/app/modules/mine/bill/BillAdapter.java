/*
 * Renders the bill list from section data. A header holder shows the avatar, the balance from the
 * section's header value and two buttons. Item holders show one Bill each, or a placeholder
 * message when the bill has no creation time. Button taps post Recharge and Service events on the
 * default EventBus for any registered subscriber, such as BillFragment. BaseSectionListAdapter
 * decides which holder a position gets; bindData tells them apart only by holder type.
 */
package com.daldezo.app.modules.mine.bill;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.bill.bus.Recharge;
import com.daldezo.app.modules.mine.bill.bus.Service;
import com.daldezo.app.modules.mine.bill.model.Bill;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseSectionListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class BillAdapter extends BaseSectionListAdapter<Bill> {

    /**
     * Bill types compared in bindData; for any other type, no text or colour is set on content.
     */
    private static final String INCOME = "income";
    private static final String OUTLAY = "outlay";

    BillAdapter(List<SectionData<Bill>> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
        return new BillHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bill_header, parent, false));
    }

    @Override
    protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        if (holder instanceof BillHeaderViewHolder) {
            BillHeaderViewHolder viewHolder = (BillHeaderViewHolder) holder;

            // The avatar URL is read from preferences on every bind, not from the list data.
            ImageLoader.getInstance().loadCircleImageUrl(viewHolder.itemView.getContext(), RxSPManager.getInstance().getPreferenceAvatar().get(), viewHolder.mImageView);
            // The balance comes from the header field of the SectionData at this position.
            viewHolder.balance.setText("账户剩余：" + mList.get(position).header + " 趣币");
            // setOnClickListener replaces the previous listener, so a rebound header keeps one
            // listener per button.
            viewHolder.recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Recharge());
                }
            });

            viewHolder.service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Service());
                }
            });

            AndroidUtil.expandViewTouchDelegate(viewHolder.recharge);
            AndroidUtil.expandViewTouchDelegate(viewHolder.service);
        } else if (holder instanceof BillViewHolder){
            Bill bill = mList.get(position).t;

            BillViewHolder viewHolder = (BillViewHolder) holder;

            // A Bill without created_at is the placeholder BillFragment adds when a page has no
            // bills. The none text is shown and the other three fields are cleared so text from an
            // earlier bind does not stay.
            if (TextUtils.isEmpty(bill.getCreated_at())) {
                viewHolder.none.setVisibility(View.VISIBLE);
                viewHolder.none.setText(bill.getNone());
                viewHolder.title.setText("");
                viewHolder.date.setText("");
                viewHolder.content.setText("");
            } else {
                // none is hidden again because a reused holder may have shown a placeholder
                // before.
                viewHolder.none.setVisibility(View.GONE);

                viewHolder.title.setText(bill.getAction());
                viewHolder.date.setText(bill.getCreated_at());

                // Income shows "+ quantity" in the tab-pressed colour and outlay shows "-
                // quantity" in red; for example an outlay of 5 reads "- 5 趣币".
                if (bill.getType().equals(INCOME)) {
                    viewHolder.content.setText("+ " + bill.getQuantity() + " 趣币");
                    viewHolder.content.setTextColor(UIUtil.getColor(R.color.widgets_general_tab_pressed));
                } else if (bill.getType().equals(OUTLAY)) {
                    viewHolder.content.setText("- " + bill.getQuantity() + " 趣币");
                    viewHolder.content.setTextColor(UIUtil.getColor(R.color.red));
                }
            }


        }
    }

    /**
     * Field initialisers run after the super constructor, so retrieveView is called only once
     * BaseViewHolder has been built with the inflated item view.
     */
    private class BillViewHolder extends BaseViewHolder{

        TextView title = retrieveView(R.id.item_bill_title);
        TextView content = retrieveView(R.id.item_bill_content);
        TextView date = retrieveView(R.id.item_bill_date);
        TextView none = retrieveView(R.id.item_bill_none);

        BillViewHolder(View inflate) {
            super(inflate);
        }
    }

    /**
     * Holds the views of view_bill_header; bindData recognises this holder with instanceof.
     */
    private class BillHeaderViewHolder extends BaseViewHolder {

        ImageView mImageView = retrieveView(R.id.bill_header_img);
        TextView balance = retrieveView(R.id.bill_header_balance);
        TextView recharge = retrieveView(R.id.bill_header_recharge);
        TextView service = retrieveView(R.id.bill_header_service);

        BillHeaderViewHolder(View inflate) {
            super(inflate);
        }
    }
}
