/*
 * One page of album photos plus the server's next page number; AlbumPresenter.getAlbum appends the
 * list and passes the number to updateNextPage.
 */
package com.daldezo.app.modules.mine.album.model;

import java.util.List;

public class Photos {
    private List<Photo> list;
    private int next_page;

    public Photos(List<Photo> list, int next_page) {
        this.list = list;
        this.next_page = next_page;
    }

    public List<Photo> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
