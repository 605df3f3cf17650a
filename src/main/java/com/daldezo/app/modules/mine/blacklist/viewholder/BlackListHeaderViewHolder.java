/*
 * Holds the header row of the blacklist screen: a switch and a label whose wording follows the
 * switch. When checked, the label says the user and their contacts cannot see each other; when
 * unchecked, it says they may meet.
 */
package com.daldezo.app.modules.mine.blacklist.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class BlackListHeaderViewHolder extends BaseViewHolder {

    public SwitchButton mSwitchCompat;

    private TextView switchText;

    public BlackListHeaderViewHolder(View itemView) {
        super(itemView);
        mSwitchCompat = (SwitchButton) retrieveView(R.id.item_blacklist_header_switch);
        switchText = (TextView) retrieveView(R.id.switch_text);
        // The label changes only on a toggle, and nothing here sets it before the first change, so
        // its starting text is whatever the layout gives.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchText.setText("你和通讯录亲友互相不可见");
                } else {
                    switchText.setText("你和通讯录亲友可能会遇见");
                }
            }
        });
    }
}
