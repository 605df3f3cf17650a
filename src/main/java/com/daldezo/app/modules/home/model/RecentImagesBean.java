/*
 * Parcelable page of image strings with a next_page number and a total_count. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: next_page, list,
 * total_count.
 */
package com.daldezo.app.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecentImagesBean implements Parcelable{

    private static final String TAG = "RecentImagesBean";

    private int next_page;
    private List<String> list;
    private int total_count;

    protected RecentImagesBean(Parcel in) {
        next_page = in.readInt();
        list = in.createStringArrayList();
        total_count = in.readInt();
    }

    public static final Creator<RecentImagesBean> CREATOR = new Creator<RecentImagesBean>() {
        @Override
        public RecentImagesBean createFromParcel(Parcel in) {
            return new RecentImagesBean(in);
        }

        @Override
        public RecentImagesBean[] newArray(int size) {
            return new RecentImagesBean[size];
        }
    };

    /**
     * The list reference is stored as given, not copied.
     */
    public RecentImagesBean(int next_page, List<String> list, int total_count) {
        this.next_page = next_page;
        this.list = list;
        this.total_count = total_count;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * Returns the same list field that setList and the constructor set, under a different name.
     */
    public List<String> getImages() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(next_page);
        // A null list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(list);
        dest.writeInt(total_count);
    }
}
