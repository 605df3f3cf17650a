/*
 * Displays an address list whose reference is kept as given, not copied, and turns taps into
 * EventBus events that carry the address. Each bind sets the texts and the default checkbox, then
 * replaces all three click listeners, so a recycled row never keeps the listener of an earlier
 * address. Positions are read from the holder at tap time rather than captured at bind time.
 */
package com.daldezo.app.modules.mine.address.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.event.address.DefaultAddressEvent;
import com.daldezo.app.event.address.DeleteAddressEvent;
import com.daldezo.app.event.address.EditAddressEvent;
import com.daldezo.app.modules.mine.address.model.Address;
import com.daldezo.app.modules.mine.address.viewholder.AddressViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 地址列表的Adapter。编辑、删除、设为默认都只发出事件，由 AddressFragment 处理。
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {

    /**
     * Only an is_default value equal to "1" marks the default address; any other value, including
     * null, counts as not default.
     */
    private static final String DEFAULT = "1";

    private List<Address> mList;

    public AddressAdapter(List<Address> list) {
        mList = list;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        final Address address = mList.get(position);
        holder.name.setText(address.getConsignee());
        holder.phone.setText(address.getMobile());
        holder.address.setText(address.getFull());
        // Calling equals on the constant means a null is_default gives false instead of throwing.
        final boolean isDefault = DEFAULT.equals(address.getIs_default());
        holder.normalAddress.setChecked(isDefault);
        // 点击（而不是选中状态变化）才发出事件，绑定时的 setChecked 不会触发
        holder.normalAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a CheckBox flips its state before onClick runs. Without the re-check,
                // the default address would appear unchecked after a tap.
                if (isDefault) {
                    // 已经是默认地址，保持选中
                    holder.normalAddress.setChecked(true);
                    return;
                }
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or
                // not yet laid out, so the tap is ignored.
                if (adapterPosition < 0) {
                    return;
                }
                // The tap has already checked the box. The checkbox is sent with the event so
                // whatever receives it can keep or undo that state.
                EventBus.getDefault().post(new DefaultAddressEvent(mList.get(adapterPosition), adapterPosition, holder.normalAddress));
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    // The edit event carries only the address, while the delete event below also
                    // carries the position.
                    EventBus.getDefault().post(new EditAddressEvent(mList.get(adapterPosition)));
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    EventBus.getDefault().post(new DeleteAddressEvent(mList.get(adapterPosition), adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the size of the list reference held. Changes to that list appear only after the
        // adapter is notified.
        return mList.size();
    }
}
