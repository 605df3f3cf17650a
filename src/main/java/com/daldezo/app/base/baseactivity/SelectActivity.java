package com.daldezo.app.base.baseactivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the picture-choosing screens. The gallery adapters keep the paths picked so far (at
 * most 5) in mSelectedImages, shared by every screen.
 */
public abstract class SelectActivity extends TitleToolbarActivity {

    public static List<String> mSelectedImages = new ArrayList<>();
}
