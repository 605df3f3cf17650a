/*
 * Runs the chat screen for the app's own assistant account, building on BaseChatActivity. initData
 * fixes the peer id and nickname, shows a local drawable as the avatar and opens the IM
 * conversation through chatPresenter with a fixed conversation id. initView makes an avatar tap
 * open a help web page instead of a profile. setupAdapter maps each supported message model to its
 * view provider, and the status, avatar and gift-tip hooks are left empty.
 * handleSpecialInstruction acts on instruction strings; its one case deletes every locally stored
 * conversation of the signed-in client from Realm.
 */
package com.daldezo.app.modules.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.chat.UserStatusModel;
import com.daldezo.app.modules.chat.model.AudioMessageModel;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.chat.model.GiftMessageModel;
import com.daldezo.app.modules.chat.model.ImageMessageModel;
import com.daldezo.app.modules.chat.model.TemplateMessageModel;
import com.daldezo.app.modules.chat.model.TextMessageModel;
import com.daldezo.app.modules.chat.model.TimestampModel;
import com.daldezo.app.modules.chat.model.TopicGuideBannerModel;
import com.daldezo.app.modules.chat.viewholder.AudioMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.GiftMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.ImageMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.TemplateMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.TextMessageViewProvider;
import com.daldezo.app.modules.chat.viewholder.TimestampViewProvider;
import com.daldezo.app.modules.chat.viewholder.TopicGuideBannerViewProvider;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

public class SystemChatActivity extends BaseChatActivity {

    /**
     * The instruction string matched in handleSpecialInstruction.
     */
    private static final String QXT_DELETE_ALL_CONVERSATION = "QXT_DELETE_ALL_CONVERSATION";

    /**
     * Exposes the recognised instruction strings; it holds just the one constant above.
     */
    public static final String[] specialInstructions = {
            QXT_DELETE_ALL_CONVERSATION
    };


    /**
     * No extras are needed because initData fixes the peer itself.
     */
    public static void startChat(Context context)
    {
        Intent intent = new Intent(context,SystemChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        // Tapping the avatar opens a help page in WebActivity with an empty second argument,
        // instead of showing a user profile.
        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startMe(v.getContext(),"https://app.example/help/","");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // These inherited fields are set after super.initData and then passed to setIMConversation
        // below.
        otherUUID = "qxt_xiaoqu";
        otherNickname = "小趣";
        setTitle("小趣");
        // A 3dp padding on every side shrinks the drawable inside the avatar view.
        int padding = UIUtil.dp2px(3);
        avatarImageView.setPadding(padding,padding,padding,padding);
         ImageLoader.getInstance().loadImageRes(this,R.drawable.ic_xiao_qu,avatarImageView);

        // Opens the conversation with a fixed id, the peer set above and an empty avatar, which
        // matches getOtherAvatar returning an empty string.
        chatPresenter.setIMConversation("584cf6198d6d8100544dd625",otherUUID,otherNickname,"");
    }

    @Override
    public void setupAdapter(GeneralRecyclerViewAdapter adapter) {
        // Registers seven message model classes, each mapped to its view provider.
        adapter.register(TextMessageModel.class,new TextMessageViewProvider());
        adapter.register(ImageMessageModel.class,new ImageMessageViewProvider());
        adapter.register(AudioMessageModel.class,new AudioMessageViewProvider());
        adapter.register(TopicGuideBannerModel.class, new TopicGuideBannerViewProvider());
        adapter.register(TimestampModel.class, new TimestampViewProvider());
        adapter.register(TemplateMessageModel.class,new TemplateMessageViewProvider());
        adapter.register(GiftMessageModel.class, new GiftMessageViewProvider());
    }

    /**
     * Left empty: no online status is fetched or shown for this peer.
     */
    @Override
    public void getOtherUuidStatusCompleted(UserStatusModel userStatusModel) {

    }

    @Override
    public void shouldGetOtherStatus(String otherUUID) {

    }

    /**
     * The assistant has no remote avatar; the picture comes from the local drawable set in
     * initData.
     */
    @Override
    public String getOtherAvatar() {
        return "";
    }

    @Override
    public void showSendGiftTip(boolean isAdd) {
    }

    /**
     * Strings that match no case fall through the switch and do nothing.
     */
    public void handleSpecialInstruction(String instruction) {
        switch (instruction) {
            case QXT_DELETE_ALL_CONVERSATION:
                // getDefaultInstance opens a Realm reference, which is closed once the delete is
                // done.
                Realm realm = Realm.getDefaultInstance();
                // The query keeps only rows whose myUUID is the current client id, so
                // conversations stored for other accounts on the device remain.
                final RealmResults<ConversationRealmModel> realmResults = realm.where(ConversationRealmModel.class)
                        .equalTo("myUUID", ClientManager.getInstance().getClientId())
                        .findAll();
                // executeTransaction runs synchronously, and Realm requires deleteAllFromRealm to
                // run inside a write transaction.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmResults.deleteAllFromRealm();
                    }
                });
                realm.close();
                break;
        }
    }
}
