/*
 * Marker event without fields; its type alone signals an album update.
 */
package com.daldezo.app.event;

public class UpdateAlbumEvent {
}
