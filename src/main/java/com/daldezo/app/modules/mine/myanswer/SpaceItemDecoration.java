/*
 * Adds no behaviour of its own: the constructor passes horizontalSpace and verticalSpace unchanged
 * to the pulltorefresh decoration, so all spacing comes from that parent class.
 */
package com.daldezo.app.modules.mine.myanswer;

/**
 * 付费用户头像横排的间距：每一项右边留 horizontalSpace，上边留 verticalSpace。
 * 与 widget.pulltorefresh.decoration.SpaceItemDecoration 相同，沿用它。
 */
public class SpaceItemDecoration extends com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration {

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        super(horizontalSpace, verticalSpace);
    }
}
