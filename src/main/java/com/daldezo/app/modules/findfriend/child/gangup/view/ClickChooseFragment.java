/*
 * Shows a three-column grid of friends that the user picks, by tap or by long-press drag, as
 * recipients of a paid mass message, with a text box and a switchable panel of preset texts.
 * onRefresh asks the presenter for a page and onGetFriends appends the result, with page and
 * loadingPage tracking which page comes next. The send button's look follows the typed text and
 * the size of the adapter's mMassUuids, which must reach 10. Sending runs in a fixed order:
 * onClick validates, the presenter confirms the price, onConfirmPaySuccess shows a confirm dialog
 * whose positive button calls createMass, and onCreateMassSuccess reports the outcome and resets
 * the selection and the text.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseListFragment;
import com.daldezo.app.modules.findfriend.adapter.FriendAdapter;
import com.daldezo.app.modules.findfriend.child.gangup.GangUpFragment;
import com.daldezo.app.modules.findfriend.child.gangup.bus.OnChangeFirstTitleEvent;
import com.daldezo.app.modules.findfriend.child.gangup.bus.SwitchSendBtBus;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByClickModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.presenter.ClickChoosePresenter;
import com.daldezo.app.modules.findfriend.model.Friend;
import com.daldezo.app.modules.findfriend.model.Friends;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手动选择
 */
public class ClickChooseFragment extends BaseListFragment<Friend> implements IClickChooseView {

    private static final String TAG = "ClickChooseFragment";
    /**
     * Argument keys are prefixed with TAG, so they read as "ClickChooseFragmentmassText" and
     * "ClickChooseFragmentprice".
     */
    private static final String MASS_TEXT = TAG + "massText";
    private static final String MASS_PRICE = TAG + "price";
    @BindView(R.id.gangup_dialogue)
    ImageButton gangupDialogue;
    @BindView(R.id.gangup_editText)
    EditText gangupEditText;
    @BindView(R.id.gangup_switch_panel)
    KPSwitchPanelLinearLayout gangupSwitchPanel;
    @BindView(R.id.gangup_switch_panel_ll)
    LinearLayout gangupSwitchPanelLl;
    @BindView(R.id.gangup_send)
    Button mSend;
    private static final int sSize = 4;
    private static final int sSpacing = UIUtil.dp2px(2);
    private FriendAdapter mAdapter;
    /**
     * Page to request next; it is reset to 1 on pull-to-refresh and only advances when a response
     * arrives.
     */
    private int page;
    /**
     * Page of the latest request; onGetFriends sets page to the one after it.
     */
    private int loadingPage;
    private List<String> mMassTexts;
    private ClickChoosePresenter mPresenter;
    private MaterialDialog massDialog;

    public static ClickChooseFragment newInstance(List<String> massText, int price) {
        Bundle args = new Bundle();
        // The cast needs an ArrayList or null; any other List type throws ClassCastException here.
        args.putStringArrayList(MASS_TEXT, (ArrayList<String>) massText);
        args.putInt(MASS_PRICE, price);
        ClickChooseFragment fragment = new ClickChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gangup_click;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        //计算item的实际宽度=屏幕宽度-间距
        mAdapter = new FriendAdapter(mList, UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15.0F) * sSize);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder holder) {
                mAdapter.toggleSelected(position);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder holder) {
                // Pull-to-refresh is turned off while a drag selection runs so the drag gesture is
                // not taken as a pull; the selection listener turns it back on.
                mPullRecycler.enablePullToRefresh(false);
                mRecyclerView.setDragSelectActive(true, position);
            }
        });
        mAdapter.setSelectionListener(new DragSelectRecyclerViewAdapter.SelectionListener() {
            @Override
            public void onDragSelectionChanged(int count) {
                // Each change in the selected count is posted on EventBus so a title elsewhere can
                // show it. Pull-to-refresh comes back only when the count drops to zero.
                EventBus.getDefault().post(new OnChangeFirstTitleEvent(count));
                if (count == 0) {
                    mPullRecycler.enablePullToRefresh(true);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mMassTexts = getArguments().getStringArrayList(MASS_TEXT);
        mPresenter = new ClickChoosePresenter(this);
        gangupEditText.setMaxEms(25);
        gangupEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switchButtonStyle(new SwitchSendBtBus(s.toString()));
            }
        });

        // Links the preset-text panel with the soft keyboard, so the dialogue button switches
        // between the panel and typing in the edit box.
        KeyboardUtil.attach(_mActivity, gangupSwitchPanel);
        KPSwitchConflictUtil.attach(gangupSwitchPanel, gangupDialogue, gangupEditText);
        setUpMassText();
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // selects after the panel and keyboard are hidden.
                return false;
            }
        });

        // The 15dp left padding goes with the 15dp item spacing from getItemDecoration.
        mRecyclerView.setPadding(UIUtil.dp2px(15.0F), 0, 0, 0);
    }

    /**
     * This runs directly from the TextWatcher and, as a main-thread subscriber, for any posted
     * SwitchSendBtBus while the fragment is registered on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchButtonStyle(SwitchSendBtBus s) {
        String editContent = gangupEditText.getText().toString();
        // The text carried by the event wins over the box's current text; an empty event falls
        // back to the box.
        if (!TextUtils.isEmpty(s.getS())) {
            editContent = s.getS();
        }

        // The active style needs both non-empty text and at least 10 recipients. "hi" with 9 picks
        // stays inactive, and "hi" with 10 picks turns active.
        if (TextUtils.isEmpty(editContent) || mAdapter.mMassUuids.size() < 10) {
            mSend.setBackgroundResource(R.drawable.shape_normal_unselect_bt_bg);
        } else {
            mSend.setBackgroundResource(R.drawable.shape_normal_bt_bg);
        }
    }

    private void setUpMassText() {
        // With a null or empty list, the panel keeps whatever children its layout already had.
        if (mMassTexts != null && mMassTexts.size() > 0) {
            gangupSwitchPanelLl.removeAllViews();
            for (int i = 0; i < mMassTexts.size(); i++) {
                final String s = mMassTexts.get(i);
                // Only the last preset uses the item_gangup_msg FrameLayout; every earlier one
                // uses the item_gangup_msg_divide LinearLayout. In both, the TextView is expected
                // as child 0.
                if (i == mMassTexts.size() - 1) {
                    FrameLayout item = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_gangup_msg, null);
                    TextView itemChild = (TextView) item.getChildAt(0);
                    itemChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the text fires the TextWatcher, so the send button style
                            // updates as well.
                            gangupEditText.setText(s);
                        }
                    });
                    itemChild.setText(s);
                    gangupSwitchPanelLl.addView(item);
                } else {
                    LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_gangup_msg_divide, null);
                    TextView itemChild = (TextView) item.getChildAt(0);
                    itemChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gangupEditText.setText(s);
                        }
                    });
                    itemChild.setText(s);
                    gangupSwitchPanelLl.addView(item);
                }
            }
        }
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 restarts from page 1 with an empty list. Other actions load the next page. The
        // current page is requested and onGetFriends advances it: after a refresh, page 1 is
        // fetched and the next load asks for page 2; a failed page is requested again.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            // Old items are removed and the adapter is told at once, so the grid empties before
            // page 1 arrives.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
        }
        loadingPage = page;
        mPresenter.getFriends(page);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // The grid has three columns; the item width passed in setUpAdapter is computed for this
        // layout.
        return new BaseGridLayoutManager(_mActivity, 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(UIUtil.dp2px(15.0F));

    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first clears any selection, then hides the panel or keyboard, and only then falls
        // through to the default. Returning true consumes the press.
        if (mAdapter.getSelectedCount() > 0) {
            mAdapter.clearSelected();
            mAdapter.mMassUuids.clear();
            return true;
        } else if (gangupSwitchPanel.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onRefreshCompleted() {
        mPullRecycler.onRefreshCompleted();
    }

    @Override
    public void onGetFriends(Friends model) {
        // This advances from the page that was requested, not from page, so a refresh that started
        // mid-load still continues from the right number.
        page = loadingPage + 1;
        List<Friend> list = model.getList();
        int next_page = model.getNext_page();
        // A next_page of 0 turns off load-more; any other value leaves it on.
        mPullRecycler.enableLoadMore(next_page == 0 ? false : true);
        if (list != null && list.size() > 0) {
            // New rows are appended at the old end. With 12 items shown and 12 received,
            // notifyItemRangeInserted(12, 12) is called.
            int startIndex = mList.size();
            mList.addAll(list);
            mAdapter.notifyItemRangeInserted(startIndex, list.size());
        }
    }

    @Override
    public void onCreateMassSuccess(CreateMassResultModel model) {
        String title;
        String content;
        // A text that exactly matches a preset gets the "sent" dialog. Any typed text gets the
        // "submitted, pending content check" dialog instead.
        if (mMassTexts != null && mMassTexts.contains(gangupEditText.getText().toString())) {
            title = "群发成功";
            content = "稍后您可以在 消息-小趣 中查看本次群发对象明细";
        } else {
            title = "群发消息已提交";
            content = "小趣正在努力的给你发勾搭信息，如果信息没有违规内容马上就可以发出去了哦！";
        }
        new MaterialDialog.
                Builder(_mActivity).
                title(title).
                content(content).
                cancelable(false).
                positiveText("好的").
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
        // After the dialog is shown, the selection, recipient list and text are reset. Clearing
        // the text triggers the watcher, so the send button goes back to its inactive style.
        KPSwitchConflictUtil.hidePanelAndKeyboard(gangupSwitchPanel);
        mAdapter.clearSelected();
        mAdapter.mMassUuids.clear();
        gangupEditText.setText(null);
        gangupEditText.clearFocus();
    }


    @OnClick(R.id.gangup_send)
    public void onClick() {
        String s = gangupEditText.getText().toString();
        // The empty-text check runs before the recipient-count check, so only one toast shows per
        // tap.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShort("请填写或者选择群发内容");
            return;
        }

        if (mAdapter.mMassUuids.size() < 10) {
            ToastUtil.showShort("请选择至少10个群发对象");
            return;
        }
        // Only the recipient count is sent to the price check; the text and the uuids are read
        // later, when the dialog is confirmed.
        mPresenter.ConfirmPay(mAdapter.mMassUuids.size());
    }

    @Override
    public void onConfirmPaySuccess(String tips) {
        // The dialog is built once and reused; each call only replaces its content with the latest
        // tips.
        if (massDialog == null) {
            massDialog = new MaterialDialog.Builder(_mActivity)
                    .title("即将群发勾搭")
                    .cancelable(false)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            CreateMassByClickModel model = new CreateMassByClickModel();
                            // The content and uuid list are read when the user confirms, not when
                            // the dialog was built, so they reflect the current state.
                            model.setContent(gangupEditText.getText().toString());
                            model.setUuid_array(mAdapter.mMassUuids);
                            mPresenter.createMass(model);
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        massDialog.setContent(tips);
        massDialog.show();
    }

    @Override
    public void showOutOfBalance(String tip) {
        // The parent fragment must be a GangUpFragment; any other parent throws ClassCastException
        // on this cast.
        AndroidUtil.showOutOfBalanceInDialog(_mActivity, (GangUpFragment)getParentFragment(), 4, tip);
    }
}
