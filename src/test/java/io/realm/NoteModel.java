package io.realm;

import java.util.Date;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Test model shaped like the app's models: plain fields with getters and setters, a String primary
 * key and required fields.
 */
public class NoteModel extends RealmObject {
    @PrimaryKey
    @Required
    private String id;
    @Required
    private String owner;
    @Required
    private Date sentAt;
    private String text;
    private boolean read;

    public NoteModel() {
        setSentAt(new Date());
    }

    public static NoteModel of(String id, String owner, long sentAt, String text) {
        NoteModel note = new NoteModel();
        note.setId(id);
        note.setOwner(owner);
        note.setSentAt(new Date(sentAt));
        note.setText(text);
        return note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getSentAt() {
        return sentAt;
    }

    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
