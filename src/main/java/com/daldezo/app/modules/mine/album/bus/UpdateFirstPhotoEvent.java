/*
 * An empty class; its instances carry no data and differ only by type.
 */
package com.daldezo.app.modules.mine.album.bus;

public class UpdateFirstPhotoEvent {
}
