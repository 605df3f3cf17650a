// Stand-in for the Android-PickerView library's OptionsPickerView: a bottom dialog with one to
// three linked wheels (NumberPickers); the second wheel lists the entries of the first wheel's
// choice, the third those of the first two. "确定" hands the chosen indices to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean mLinkage = true;
    private final int[] mSelected = new int[3];
    private final boolean[] mCyclic = new boolean[3];
    private OnOptionsSelectListener mSelectListener;
    private OnDismissListener mDismissListener;
    private Dialog mDialog;
    private NumberPicker[] mWheels;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mLinkage = linkage;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * The indices are only stored for the next show(), and wheels already on screen keep their
     * positions; the library's setSelectOptions moves the wheels that are showing.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Each call builds the view anew as a Dialog of NumberPickers. The library instead attaches
     * its own WheelView layout to the activity's content view.
     */
    public void show() {
        if (isShowing() || mOptions1Items == null) {
            return;
        }
        int count = mOptions3Items != null ? 3 : mOptions2Items != null ? 2 : 1;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        Button submit = new Button(mContext);
        submit.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheels = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            mWheels[i] = new NumberPicker(mContext);
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);

        fill(mWheels[0], mOptions1Items, mSelected[0], mCyclic[0]);
        refreshFrom(1, mSelected);
        mWheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    refreshFrom(1, current());
                }
            }
        });
        if (count > 1) {
            mWheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (mLinkage) {
                        refreshFrom(2, current());
                    }
                }
            });
        }

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            int[] chosen = current();
            setSelectOptions(chosen[0], chosen[1], chosen[2]);
            dismiss();
            if (mSelectListener != null) {
                mSelectListener.onOptionsSelect(chosen[0], chosen[1], chosen[2]);
            }
        });

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    /** Fills the wheels from the given one on, for the choices of the wheels before it. */
    private void refreshFrom(int wheel, int[] selected) {
        if (wheel == 1 && mWheels.length > 1) {
            int key = mLinkage ? mWheels[0].getValue() : 0;
            fill(mWheels[1], listAt(mOptions2Items, key), selected[1], mCyclic[1]);
        }
        if (wheel <= 2 && mWheels.length > 2) {
            int key1 = mLinkage ? mWheels[0].getValue() : 0;
            int key2 = mLinkage ? mWheels[1].getValue() : 0;
            ArrayList<ArrayList<T>> level = listAt(mOptions3Items, key1);
            fill(mWheels[2], listAt(level, key2), selected[2], mCyclic[2]);
        }
    }

    private int[] current() {
        int[] chosen = new int[3];
        for (int i = 0; i < mWheels.length; i++) {
            chosen[i] = mWheels[i].getValue();
        }
        return chosen;
    }

    private static <E> E listAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        int size = items == null || items.isEmpty() ? 1 : items.size();
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = items == null || items.isEmpty() ? null : items.get(i);
            labels[i] = item == null ? "" : item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(size - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, size - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
