/*
 * Adapter for the sectioned contacts list that chooses between a top tips row and a normal contact
 * row. getDataViewType picks the tips type only when position 0 holds a null entry.
 * onCreateSectionViewHolder inflates the layout for that type. bindData fills in the contact's
 * name and phone and shows buttons according to the shield state. Button taps are forwarded with
 * the row's holder to the OnButtonClickListener given to setOnButtonClickListener. Until a
 * listener is set, taps do nothing.
 */
package com.daldezo.app.modules.mine.shieldcontacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.modules.mine.shieldcontacts.model.NewContactsModel;
import com.daldezo.app.modules.mine.shieldcontacts.viewholder.ContactsListNormalViewHolder;
import com.daldezo.app.modules.mine.shieldcontacts.viewholder.ContactsListTopTipsViewHolder;
import com.daldezo.app.widget.pulltorefresh.BaseSectionListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;

import java.util.List;

public class ContactsListAdapter extends BaseSectionListAdapter<NewContactsModel> {

    private static final int TYPE_HEADER = 3;
    /**
     * Returned only for a null entry at position 0.
     */
    private static final int TYPE_HEADER_TIPS = 4;
    private static final int TYPE_NORMAL = 5;
    private OnButtonClickListener onButtonClickListener;

    public ContactsListAdapter(List<SectionData<NewContactsModel>> datas) {
        super(datas);
    }

    @Override
    protected BaseViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected BaseViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder contactsListViewHolder;

        // Every type other than TYPE_HEADER_TIPS, including TYPE_NORMAL, gets the normal contact
        // layout.
        if (viewType == TYPE_HEADER_TIPS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_top_tips, parent, false);
            contactsListViewHolder = new ContactsListTopTipsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_contacts_normal, parent, false);
            contactsListViewHolder = new ContactsListNormalViewHolder(view);
        }
        return contactsListViewHolder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        if (holder instanceof ContactsListNormalViewHolder) {
            ContactsListNormalViewHolder normalViewHolder = (ContactsListNormalViewHolder) holder;
            // Reads the wrapped contact through the section item's t field. Normal rows are never
            // the null tips entry, so t is reached on a real item.
            normalViewHolder.itemContactsName.setText(mList.get(position).t.getName());
            normalViewHolder.itemContactsPhone.setText(mList.get(position).t.getMobile());
            // A shielded contact shows only the clear button, while an unshielded one shows
            // reshield and invite. Both branches set all three visibilities because holders are
            // recycled, and this stops a reused row from keeping the previous contact's buttons.
            if (mList.get(position).t.isShield()) {
                normalViewHolder.textViewClearShield.setVisibility(View.VISIBLE);
                normalViewHolder.textviewReshield.setVisibility(View.GONE);
                normalViewHolder.textviewInvite.setVisibility(View.GONE);
                normalViewHolder.textViewClearShield.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onButtonClickListener != null) {
                            // The holder is passed instead of a position, so the listener receives
                            // the row's views directly.
                            onButtonClickListener.onClearShieldClick((ContactsListNormalViewHolder) holder);
                        }
                    }
                });
            } else {
                normalViewHolder.textViewClearShield.setVisibility(View.GONE);
                normalViewHolder.textviewReshield.setVisibility(View.VISIBLE);
                normalViewHolder.textviewInvite.setVisibility(View.VISIBLE);
                normalViewHolder.textviewReshield.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onReshieldClick((ContactsListNormalViewHolder) holder);
                        }
                    }
                });

                normalViewHolder.textviewInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onInviteClick((ContactsListNormalViewHolder) holder);
                        }
                    }
                });
            }
        } else {
             // Only the tips row reaches this branch; it just requests focus and binds no data.
             holder.itemView.requestFocus();
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // For a list [null, A, B], position 0 gives the tips row and positions 1 and 2 give normal
        // rows. For [A, B], every position is normal.
        if (position == 0 && mList.get(0) == null) {
            return TYPE_HEADER_TIPS;
        } else {
            return TYPE_NORMAL;
        }
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Callbacks for the three row buttons. Each receives the holder of the row that was tapped.
     */
    public interface OnButtonClickListener {
        void onClearShieldClick(ContactsListNormalViewHolder holder);

        void onReshieldClick(ContactsListNormalViewHolder holder);

        void onInviteClick(ContactsListNormalViewHolder holder);
    }
}
