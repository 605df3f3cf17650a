/*
 * Callbacks for a view that toggles progress and content and renders a PersonalInfo, on top of
 * IErrorView.
 */
package com.daldezo.app.modules.mine.profile.view;

import com.daldezo.app.base.mvp.IErrorView;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;

public interface IMineView extends IErrorView {
    void showProgress(boolean show);

    void showContent(boolean show);

    void initMine(final PersonalInfo info);
}
