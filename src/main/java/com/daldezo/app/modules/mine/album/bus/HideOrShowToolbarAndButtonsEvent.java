/*
 * A class with no instance state; only a private name constant is declared.
 */
package com.daldezo.app.modules.mine.album.bus;

public class HideOrShowToolbarAndButtonsEvent {

    private final static String TAG = HideOrShowToolbarAndButtonsEvent.class.getSimpleName();
}
