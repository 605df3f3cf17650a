/*
 * Request body for creating a mass message in batch mode, holding the message content and the
 * receiver count as a string; BatchChoosePresenter.createMass sends it.
 */
package com.daldezo.app.modules.findfriend.child.gangup.model;

public class CreateMassByBatchModel {
    private String content;
    private String receiver_count;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiver_count() {
        return receiver_count;
    }

    public void setReceiver_count(String receiver_count) {
        this.receiver_count = receiver_count;
    }
}
