/*
 * Wraps one md5 string in an object, used as the argument to deleteImage in AlbumPresenter.
 */
package com.daldezo.app.modules.mine.album.model;

    public class MD5 {
    private final static String TAG = MD5.class.getSimpleName();

    private String md5;

    public MD5(String md5) {
        this.md5 = md5;
    }

}
