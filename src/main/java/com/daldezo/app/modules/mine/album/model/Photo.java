/*
 * Holds one album photo (md5, url and status) and lets it travel inside a Parcel. writeToParcel
 * writes md5, url and status in that order, and CREATOR rebuilds the photo through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.daldezo.app.modules.mine.album.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of my album; status -1 rejected, 0 in review, 1 passed, 9 first shown.
 */
public class Photo implements Parcelable {
    private String md5;
    private String url;
    private int status;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public Photo() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. If one side changes alone, values shift
     * into the wrong fields, for example the url would land in md5.
     */
    protected Photo(Parcel in) {
        md5 = in.readString();
        url = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        dest.writeString(url);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
