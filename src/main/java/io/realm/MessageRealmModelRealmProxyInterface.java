/*
 * Declares a getter and a setter for each field of a message record, including its ids, owning
 * conversation and user, an int type, its text, file URL and data strings, a direction flag, a
 * send time and a status string.
 */
package io.realm;

import java.util.Date;

public interface MessageRealmModelRealmProxyInterface {
    String realmGet$id();

    String realmGet$messageId();

    String realmGet$conversationId();

    String realmGet$myUUID();

    /**
     * The message type is held as an int, while status at the end is held as a String.
     */
    int realmGet$messageType();

    String realmGet$text();

    String realmGet$fileUrl();

    String realmGet$data();

    /**
     * This is the only boolean field in the message record.
     */
    boolean realmGet$incoming();

    Date realmGet$sentAt();

    String realmGet$status();

    void realmSet$id(String value);

    void realmSet$messageId(String value);

    void realmSet$conversationId(String value);

    void realmSet$myUUID(String value);

    void realmSet$messageType(int value);

    void realmSet$text(String value);

    void realmSet$fileUrl(String value);

    void realmSet$data(String value);

    void realmSet$incoming(boolean value);

    void realmSet$sentAt(Date value);

    void realmSet$status(String value);
}
