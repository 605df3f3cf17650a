/*
 * Holds a need_to_login flag and a list of Meet. No constructor or setter here assigns them.
 */
package com.daldezo.app.modules.home.model;

import java.util.List;

public class TravelMeet {

    private boolean need_to_login;

    private List<Meet> list;

    public List<Meet> getList() {
        return list;
    }

    public boolean isNeed_to_login() {
        return need_to_login;
    }
}
