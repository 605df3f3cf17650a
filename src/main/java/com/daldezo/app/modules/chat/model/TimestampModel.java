/*
 * Holds one Date given at construction, exposed by a getter with no setter.
 */
package com.daldezo.app.modules.chat.model;

import java.util.Date;

public class TimestampModel {

    public TimestampModel(Date date) {
        this.date = date;
    }

    private Date date;

    public Date getDate() {
        return date;
    }

}
