// Stand-in for MPAndroidChart's LineData: the lines one chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineData(List<LineDataSet> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
