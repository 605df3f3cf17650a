/*
 * Carries no data; InvitedPayForLikeFragment posts it on EventBus after a successful payment, as a
 * bare signal.
 */
package com.daldezo.app.modules.message.matched.bus;

public class UpdateData {
    public UpdateData() {
    }
}
