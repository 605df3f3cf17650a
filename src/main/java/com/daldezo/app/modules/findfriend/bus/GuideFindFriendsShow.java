/*
 * Event holding the four views FriendAdapter collects for the find-friend guide: avatar, liked-me
 * mark, status dot and certification mark. Values are set once in the constructor and only read
 * through getters; any of them can be null if its row was not bound.
 */
package com.daldezo.app.modules.findfriend.bus;

import android.widget.ImageView;
import android.widget.TextView;

public class GuideFindFriendsShow {

    private ImageView guideLookInfo;
    private ImageView guideLikeU;
    private TextView guideOnline;
    private ImageView guideCertification;

    public GuideFindFriendsShow(ImageView guideLookInfo, ImageView guideLikeU, TextView guideOnline, ImageView guideCertification) {
        this.guideLookInfo = guideLookInfo;
        this.guideLikeU = guideLikeU;
        this.guideOnline = guideOnline;
        this.guideCertification = guideCertification;
    }

    public ImageView getGuideLookInfo() {
        return guideLookInfo;
    }

    public ImageView getGuideLikeU() {
        return guideLikeU;
    }

    public TextView getGuideOnline() {
        return guideOnline;
    }

    public ImageView getGuideCertification() {
        return guideCertification;
    }
}
