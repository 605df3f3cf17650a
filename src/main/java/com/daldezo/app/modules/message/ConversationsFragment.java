/*
 * Shows the message tab as a RecyclerView list that starts with four fixed TopNavModel rows,
 * followed by the current user's stored conversations, and keeps the list in sync with Realm.
 * setupAdapter opens the fragment's Realm, registers one view provider per row type and fills the
 * shared items list through setItems. A change listener reruns setItems whenever the query results
 * change, and onDestroyView detaches that listener and closes the Realm. Badge counts are stored
 * in a BadgeRealmModel and copied into the top rows by setTopNavBadge, which reads items by index
 * and so depends on setItems keeping indices 0–3 as TopNavModel rows. EventBus handlers update the
 * connection banner, scroll the list, open sub-pages and delete conversations.
 */
package com.daldezo.app.modules.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackRealmRecyclerViewFragment;
import com.daldezo.app.event.BottomBarBadgeVisibleEvent;
import com.daldezo.app.event.ConversationsTopNavBadgeEvent;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.event.IMClientConnectionEvent;
import com.daldezo.app.event.TabSelectedEvent;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.modules.chat.bus.FinishChatActivityIntent;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.chat.view.SystemChatActivity;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.main.event.IntentEvent;
import com.daldezo.app.modules.message.bus.DeleteLocalConversation;
import com.daldezo.app.modules.message.favorite.view.FavoriteFragment;
import com.daldezo.app.modules.message.matched.view.MatchedFragment;
import com.daldezo.app.modules.message.visitor.VisitorFragment;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.AppStatusTracker;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.NetWorkUtil;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationsFragment extends BaseBackRealmRecyclerViewFragment<ConversationRealmModel> {

    private static final String TAG = "ConversationsFragment";

    /**
     * Backing list handed to the adapter by reference, so every add, remove or set here is what
     * the adapter displays; it holds TopNavModel rows at indices 0–3 and ConversationRealmModel
     * rows after them.
     */
    private List<Object> items = new ArrayList<>();
    private GeneralRecyclerViewAdapter adapter;
    /**
     * Opened in setupAdapter and closed in onDestroyView; the transactions in the click handlers,
     * deleteItem and onSupportVisible all run on this instance.
     */
    private Realm realm;

    /**
     * Conversation id from the last DeleteLocalConversation event; an empty string means no delete
     * is pending, and a second event with the same id clears it instead of deleting again.
     */
    private String deletingConversation_id = "";
    public static Map<String, UserStatusModel> userStatusMap = new HashMap<>();

    @BindView(R.id.fragment_conversations_lost_connection)
    Button lostConnectionButton;

    public static ConversationsFragment newInstance() {
        Bundle args = new Bundle();
        ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The button must be bound before the connection check below, because onEvent changes its
        // visibility.
        ButterKnife.bind(this, rootView);

        // 判断一次网络状态
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            // Reuses the connection event handler for the initial state, so the banner and title
            // are set the same way as for live events: connected maps to RESUMED, disconnected to
            // PAUSED.
            onEvent(new IMClientConnectionEvent(IMClientConnectionEvent.IMClientConnectionStatus.RESUMED));
        } else {
            onEvent(new IMClientConnectionEvent(IMClientConnectionEvent.IMClientConnectionStatus.PAUSED));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only when the fragment is recreated from saved state is the host asked to reset its
        // container height with index 2; the cast requires the host activity to be a MainActivity.
        if (savedInstanceState != null) {
            ((MainActivity) _mActivity).resetFragmentContainerHeight(2);
        }
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter();
        // The fragment owns this instance, which stays open for the change listener and the
        // transactions until onDestroyView.
        realm = Realm.getDefaultInstance();

        // Both providers are registered before any rows are added, so the adapter can map
        // TopNavModel and ConversationRealmModel items to a view.
        registerTopNavViewProvider();
        registerConversationViewProvider();

        // Lists only conversations whose myUUID is the current client id, newest lastMessageAt
        // first; setItems keeps this order for the conversation rows.
        mRealmResults = realm.where(ConversationRealmModel.class)
                .equalTo("myUUID", ClientManager.getInstance().getClientId())
                .findAllSorted("lastMessageAt", Sort.DESCENDING);
        mRealmResults.addChangeListener(new RealmChangeListener<RealmResults<ConversationRealmModel>>() {
            @Override
            public void onChange(RealmResults<ConversationRealmModel> element) {
                // setItems only appends, so the list must be emptied first; otherwise the four top
                // rows and every conversation would be added again on each change.
                items.clear();
                setItems(element);
            }
        });
        // Initial fill; items is still empty here, which setItems relies on.
        setItems(mRealmResults);
        adapter.setItems(items);

        return adapter;
    }

    @Override
    public void onRefresh(int action) {
        // Pull-to-refresh reloads nothing, because the rows already follow Realm: it only redraws
        // and ends the refresh animation, and other actions are ignored.
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            adapter.notifyDataSetChanged();
            mRecyclerView.onRefreshCompleted();
        }
    }

    @Subscribe
    public void onEvent(IMClientConnectionEvent event) {
        // PAUSED shows the lost-connection button and a title marked as not connected; RESUMED
        // hides the button and restores the plain title.
        switch (event.getStatus()) {
            case PAUSED:
                lostConnectionButton.setVisibility(View.VISIBLE);
                setTitle("消息(未连接)");
                break;
            case RESUMED:
                lostConnectionButton.setVisibility(View.GONE);
                setTitle("消息");
                break;
        }
    }

    @Subscribe
    public void onEvent(TabSelectedEvent event) {
        // Only selecting the tab at index 2 scrolls this list back to the top.
        if (event.position == 2) {
            mRecyclerView.scrollToTop();
        }
    }

    @Subscribe
    public void onEvent(ConversationsTopNavBadgeEvent event) {
        // Badge updates that arrive while the fragment is hidden are dropped; onSupportVisible
        // refreshes all three counted rows when the fragment is shown again.
        if (isSupportVisible()) {
            setTopNavBadge(event.getPosition());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes setupAdapter in reverse: the listener is removed from the results before the
        // Realm they belong to is closed.
        mRealmResults.removeAllChangeListeners();
        realm.close();
    }

    @Override
    public void onSupportVisible() {
        EventBus.getDefault().post(new HideBottomBarEvent(false));
        super.onSupportVisible();

        // Opening the tab writes the stored conversation badge back as 0 and then posts a
        // BottomBarBadgeVisibleEvent with 0 and 2.
        final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate returns a managed object, so the setter below is saved to
                // Realm rather than to the object that was passed in.
                BadgeRealmModel badge = realm.copyToRealmOrUpdate(badgeModel);
                badge.setConversations(0);
            }
        });
        EventBus.getDefault().post(new BottomBarBadgeVisibleEvent(0, 2));

        // Refreshes the visitor, match and favorite rows from the stored counts; slot 3 gets its
        // badge from the qxt_xiaoqu conversation in setItems instead.
        setTopNavBadge(0);
        setTopNavBadge(1);
        setTopNavBadge(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntent(IntentEvent event) {
        // Maps a notification type to its sub-page, started in SINGLETASK mode: "new_matched" and
        // "new_like" open the matched page, both favorite types open the favorite page, and other
        // types are ignored.
        switch (event.getType()) {
            case "new_visitor":
                start(VisitorFragment.newInstance(), SINGLETASK);
                break;
            case "new_matched":
            case "new_like":
                start(MatchedFragment.newInstance(), SINGLETASK);
                break;
            case "new_favorite":
            case "new_favorite_online":
                start(FavoriteFragment.newInstance(), SINGLETASK);
                break;
        }
    }

    /**
     * Deletes the conversation at the adapter position, with every message that carries its
     * conversationId, in one transaction, then removes the row from items; the position must point
     * at a ConversationRealmModel row, which is index 4 or above.
     */
    private void deleteItem(final int position) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ConversationRealmModel conversation = (ConversationRealmModel) items.get(position);
                // Messages are found and deleted first because the conversation's id can no longer
                // be read once the conversation object has been deleted from Realm.
                RealmResults<MessageRealmModel> message = realm.where(MessageRealmModel.class).equalTo("conversationId", conversation.getConversationId()).findAll();
                // 删除正常消息
                message.deleteAllFromRealm();
                //  删除会话消息
                conversation.deleteFromRealm();
                items.remove(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLocalConversation deleteLocalConversation) {
        //聊天页面在最上层时不作任何处理
        BaseActivity topActivity = (BaseActivity) AppStatusTracker.getInstance().getTopActivity();
        // Nothing is deleted while a ChatActivity is the top activity.
        if (!(topActivity instanceof ChatActivity)) {
            // An id equal to the pending one counts as a repeat, so the pending id is cleared and
            // nothing is deleted. Example: if the first event for "A" found no conversation,
            // deletingConversation_id stays "A", and a second event for "A" only resets it to "".
            if (deletingConversation_id.equals(deleteLocalConversation.getConversation_id())) {
                Logger.e(TAG, "deletingConversation_id相等");
                deletingConversation_id = "";
            } else {
                deletingConversation_id = deleteLocalConversation.getConversation_id();
                Logger.e(TAG, "deleting conversation");

                // Opens a separate default Realm instance for this transaction and closes it right
                // after, apart from the fragment's own instance.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        //删除该会话的消息
                        RealmResults<MessageRealmModel> messages = realm.where(MessageRealmModel.class).equalTo("conversationId", deletingConversation_id).findAll();
                        // FinishChatActivityIntent is posted only when at least one message was
                        // removed.
                        if (messages != null && messages.size() != 0) {
                            messages.deleteAllFromRealm();
                            EventBus.getDefault().post(new FinishChatActivityIntent());
                            Logger.e(TAG, "1.删除 " + deletingConversation_id + " 会话的聊天历史记录成功");
                        }
                        //删除会话
                        ConversationRealmModel conversation = realm.where(ConversationRealmModel.class).equalTo("conversationId", deletingConversation_id).findFirst();
                        // The pending id is reset only when the conversation row existed;
                        // otherwise it stays set and the next event with the same id just clears
                        // it.
                        if (conversation != null) {
                            conversation.deleteFromRealm();
                            items.remove(deletingConversation_id);
                            Logger.e(TAG, "2.删除" + deletingConversation_id + " 会话成功");
                            deletingConversation_id = "";
                        }
                    }
                });
                realm.close();
            }
        }
    }

    /**
     * Reads the stored count for a slot (0 visitor, 1 match, 2 favorite, any other value gives 0)
     * and writes it into the TopNavModel at the same index of items, redrawing only that row when
     * the count changed. Example: with a stored match count of 3 and row 1 showing 0, row 1
     * becomes 3 and notifyItemChanged(1) runs; a second call with 3 does nothing.
     */
    private void setTopNavBadge(int position) {
        final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();

        int badge = 0;
        switch (position) {
            case 0:
                badge = badgeModel.getVisitor();
                break;
            case 1:
                badge = badgeModel.getMatch();
                break;
            case 2:
                badge = badgeModel.getFavorite();
                break;
        }

        // The cast relies on setItems placing TopNavModel rows at indices 0–2.
        TopNavModel topNavModel = (TopNavModel) items.get(position);
        if (topNavModel.badge != badge) {
            topNavModel.badge = badge;
            items.set(position, topNavModel);
            adapter.notifyItemChanged(position);
        }
    }

    private void setItems(RealmResults<ConversationRealmModel> elements) {
        // Slots 0–2 always start with badge 0; setTopNavBadge fills in the stored counts later.
        for (int i = 0; i < 3; i++) {
            items.add(new TopNavModel(i, 0));
        }

        for (ConversationRealmModel conversationRealmModel : elements) {
            // The qxt_xiaoqu conversation becomes slot 3 with its own badge instead of a normal
            // row; inserting at index 3 puts it ahead of any conversations already added.
            if (conversationRealmModel.getOtherUUID().equals("qxt_xiaoqu")) {
                items.add(3, new TopNavModel(3, conversationRealmModel.getBadge()));
            } else {
                items.add(conversationRealmModel);
            }
        }

        // Makes sure slot 3 exists when there is no qxt_xiaoqu conversation. With no
        // conversations, items has only 3 entries, so the size check runs first and index 3 is
        // never read. Example: two plain conversations give [nav0, nav1, nav2, c1, c2], which
        // becomes [nav0, nav1, nav2, nav3(0), c1, c2].
        if (elements.size() == 0 || !(items.get(3) instanceof TopNavModel)) {
            items.add(3, new TopNavModel(3, 0));
        }

        // Full redraw, because rows can shift when slot 3 is inserted.
        adapter.notifyDataSetChanged();
    }

    /**
     * The clicked position equals the list index, which matches the TopNavModel constants because
     * setItems puts slot n at index n; for slots 0–2 the stored counter is set to 0 in a
     * transaction before the sub-page opens.
     */
    private void registerTopNavViewProvider() {
        TopNavViewProvider topNavViewProvider = new TopNavViewProvider();
        topNavViewProvider.setOnItemClickListener(new GeneralRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, View itemView) {
                final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();

                if (position == TopNavModel.POSITION_VISITOR) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            BadgeRealmModel badge = realm.copyToRealmOrUpdate(badgeModel);
                            badge.setVisitor(0);
                        }
                    });
                    start(VisitorFragment.newInstance(), SINGLETASK);
                } else if (position == TopNavModel.POSITION_MATCH) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            BadgeRealmModel badge = realm.copyToRealmOrUpdate(badgeModel);
                            badge.setMatch(0);
                        }
                    });
                    start(MatchedFragment.newInstance(), SINGLETASK);
                } else if (position == TopNavModel.POSITION_FAVORITE) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            BadgeRealmModel badge = realm.copyToRealmOrUpdate(badgeModel);
                            badge.setFavorite(0);
                        }
                    });
                    start(FavoriteFragment.newInstance(), SINGLETASK);
                } else if (position == TopNavModel.POSITION_XIAO_QU) {
                    // For slot 3, the current user's qxt_xiaoqu conversation is looked up and its
                    // badge is cleared only when it is nonzero, which avoids an empty write; the
                    // system chat opens whether or not the conversation exists.
                    final ConversationRealmModel conversationRealmModel = realm.where(ConversationRealmModel.class)
                            .equalTo("myUUID", ClientManager.getInstance().getClientId())
                            .equalTo("otherUUID", "qxt_xiaoqu").findFirst();
                    if (conversationRealmModel != null && conversationRealmModel.getBadge() != 0) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                conversationRealmModel.setBadge(0);
                            }
                        });
                    }
                    SystemChatActivity.startChat(getContext());
                }
            }

            @Override
            public void onLongClick(int position, View itemView) {
            }
        });
        adapter.register(TopNavModel.class, topNavViewProvider);
    }

    private void registerConversationViewProvider() {
        ConversationViewProvider conversationViewProvider = new ConversationViewProvider();
        conversationViewProvider.setOnItemClickListener(new GeneralRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, View itemView) {
                // Only conversation rows use this provider, so the row at this position is a
                // ConversationRealmModel; a nonzero badge is cleared before the chat opens with
                // the other user's id, nickname and avatar.
                final ConversationRealmModel conversation = (ConversationRealmModel) items.get(position);
                if (conversation.getBadge() != 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            conversation.setBadge(0);
                        }
                    });
                }
                ChatActivity.startChat(_mActivity, conversation.getOtherUUID(), conversation.getOtherNickname(), conversation.getOtherAvatar());
            }

            @Override
            public void onLongClick(final int position, View itemView) {
                // This local array hides the items field; the dialog offers one option, and
                // choosing it deletes the conversation at that position.
                String[] items = {"删除该聊天"};
                DialogUtil.show(_mActivity, items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteItem(position);
                    }
                });
            }
        });
        adapter.register(ConversationRealmModel.class, conversationViewProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views again against the root view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for analytics under TAG; onPause ends it under the same name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}
