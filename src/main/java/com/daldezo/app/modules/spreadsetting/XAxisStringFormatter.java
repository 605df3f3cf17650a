/*
 * Turns a chart axis value into a label by truncating it to an int and using that as a list index.
 * For example, 2.7 shows strings.get(2), and a value outside 0 to size-1 throws
 * IndexOutOfBoundsException.
 */
package com.daldezo.app.modules.spreadsetting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

class XAxisStringFormatter implements IAxisValueFormatter {
    private ArrayList<String> strings;

    XAxisStringFormatter(ArrayList<String> strings) {
        this.strings = strings;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return strings.get((int) value);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
