/*
 * Wraps a contact with the letter it sorts under and a shield flag that can change. The name and
 * the mobile are read from the wrapped contact on each call.
 */
package com.daldezo.app.modules.mine.shieldcontacts.model;

import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;

/**
 * A contact with the first letter it sorts under and whether it is shielded.
 */
public class NewContactsModel {
    private String index;
    private ContactsModel contactsModel;
    /**
     * Starts false because the constructor does not set it, so the flag has to be set after
     * creation.
     */
    private boolean shield;

    public NewContactsModel(String index, ContactsModel contactsModel) {
        this.index = index;
        this.contactsModel = contactsModel;
    }

    public String getIndex() {
        return index;
    }

    public ContactsModel getContactsModel() {
        return contactsModel;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    /**
     * Throws NullPointerException if the object was built with a null contact.
     */
    public String getName() {
        return contactsModel.getName();
    }

    public String getMobile() {
        return contactsModel.getMobile();
    }
}
