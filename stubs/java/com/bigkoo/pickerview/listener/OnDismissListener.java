// Stand-in for the Android-PickerView library's OnDismissListener: told when the picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
