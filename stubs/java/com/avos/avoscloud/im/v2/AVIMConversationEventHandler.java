// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMConversationEventHandler: membership events of a
// conversation, given to each open client concerned, on the main thread.
package com.avos.avoscloud.im.v2;

import java.util.List;

public abstract class AVIMConversationEventHandler {

    /** Members were removed by kickedBy; given to the members that remain. */
    public abstract void onMemberLeft(AVIMClient client, AVIMConversation conversation, List<String> members, String kickedBy);

    /** Members were added by invitedBy; given to the members that were there before. */
    public abstract void onMemberJoined(AVIMClient client, AVIMConversation conversation, List<String> members, String invitedBy);

    /** This client was removed from the conversation by kickedBy. */
    public abstract void onKicked(AVIMClient client, AVIMConversation conversation, String kickedBy);

    /** This client was added to the conversation (or the conversation was created with it) by operator. */
    public abstract void onInvited(AVIMClient client, AVIMConversation conversation, String operator);
}
