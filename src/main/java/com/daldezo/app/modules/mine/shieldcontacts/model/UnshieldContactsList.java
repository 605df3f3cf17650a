package com.daldezo.app.modules.mine.shieldcontacts.model;

import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import java.util.List;

/**
 * Answer of the contacts upload: the uploaded contacts that are not shielded.
 */
public class UnshieldContactsList {
    private List<ContactsModel> list;

    public List<ContactsModel> getList() {
        return list;
    }
}
