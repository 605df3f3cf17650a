/*
 * Marks the find-friends view as an IErrorView and adds no methods of its own.
 */
package com.daldezo.app.modules.findfriend.view;

import com.daldezo.app.base.mvp.IErrorView;

public interface IFindFriendView extends IErrorView {
}
