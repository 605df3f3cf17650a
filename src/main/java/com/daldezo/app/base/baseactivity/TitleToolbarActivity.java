package com.daldezo.app.base.baseactivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;

/**
 * Activity with a toolbar: the layout must hold a Toolbar `toolbar` with a title TextView
 * `textView_title`. The toolbar is the action bar (the theme must have none of its own), so
 * the menu of getMenuId() reaches onOptionsItemSelected. The back arrow finishes the screen, a
 * tap on the toolbar calls onToolbarClick().
 */
public abstract class TitleToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected TextView mTitle;

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.textView_title);
        setSupportActionBar(mToolbar);
        // The title is shown by mTitle, not by the toolbar itself.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarClick();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    //菜单，-1 表示没有
    protected int getMenuId() {
        return -1;
    }

    //点击标题栏
    protected void onToolbarClick() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuId() != -1) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
}
