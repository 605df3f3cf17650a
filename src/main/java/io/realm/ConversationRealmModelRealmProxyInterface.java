/*
 * Declares a getter and a setter for each field of a conversation record, including its id, both
 * participants' UUIDs, the other party's nickname and avatar, an int badge count, and the last
 * message's content and time.
 */
package io.realm;

import java.util.Date;

public interface ConversationRealmModelRealmProxyInterface {
    String realmGet$conversationId();

    String realmGet$myUUID();

    String realmGet$otherUUID();

    String realmGet$otherNickname();

    String realmGet$otherAvatar();

    int realmGet$badge();

    String realmGet$lastMessageContent();

    /**
     * This is the only Date-typed field, and the java.util.Date import exists for it.
     */
    Date realmGet$lastMessageAt();

    void realmSet$conversationId(String value);

    void realmSet$myUUID(String value);

    void realmSet$otherUUID(String value);

    void realmSet$otherNickname(String value);

    void realmSet$otherAvatar(String value);

    void realmSet$badge(int value);

    void realmSet$lastMessageContent(String value);

    void realmSet$lastMessageAt(Date value);
}
