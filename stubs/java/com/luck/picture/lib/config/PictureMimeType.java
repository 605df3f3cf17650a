// Plain stand-in for PictureSelector's PictureMimeType (the device's photo picker).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
