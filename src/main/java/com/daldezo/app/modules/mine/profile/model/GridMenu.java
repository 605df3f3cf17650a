/*
 * Mutable holder for one menu grid entry: a title, a description, a drawable resource id for the
 * icon and a red-dot flag, all read by MenuAdapter when it binds a row.
 */
package com.daldezo.app.modules.mine.profile.model;

import android.support.annotation.DrawableRes;

public class GridMenu {

    private String menuTitle;
    /**
     * For the entry that MenuAdapter shows at position 1, this holds the key "open" or "close"
     * rather than the text that is displayed.
     */
    private String menuDesc;
    private boolean isRedDotShow;
    @DrawableRes
    private int menuIcon;

    /**
     * This constructor always starts with the red dot hidden.
     */
    public GridMenu(String menuTitle, String menuDesc, @DrawableRes int menuIcon) {
        this.menuTitle = menuTitle;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        isRedDotShow = false;
    }

    public GridMenu(String menuTitle, String menuDesc, @DrawableRes int menuIcon, boolean isRedDotShow) {
        this.menuTitle = menuTitle;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.isRedDotShow = isRedDotShow;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public boolean isRedDotShow() {
        return isRedDotShow;
    }

    public void setRedDotShow(boolean redDotShow) {
        isRedDotShow = redDotShow;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }
}
