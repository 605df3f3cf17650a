// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessage: a message with a free-form content
// string. The hub fills id, conversation, sender, timestamp and status when the message is sent or
// received.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    public enum AVIMMessageStatus {
        AVIMMessageStatusNone, AVIMMessageStatusSending, AVIMMessageStatusSent, AVIMMessageStatusReceipt,
        AVIMMessageStatusFailed
    }

    String messageId;
    String conversationId;
    String from;
    long timestamp;
    AVIMMessageStatus status = AVIMMessageStatus.AVIMMessageStatusNone;
    private String content;

    public AVIMMessage() {
    }

    public String getMessageId() {
        return messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
