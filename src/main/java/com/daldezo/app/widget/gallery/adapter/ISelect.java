/*
 * Callbacks the gallery adapters fire to refresh the menu, pass on a picked path, or start the
 * camera.
 */
package com.daldezo.app.widget.gallery.adapter;

public interface ISelect {
   void updateMenu();
    void startClipOrSend(String path);
    void startTakePhoto();
}
