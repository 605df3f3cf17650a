/*
 * Empty EventBus event that FilterFriendsFragment posts after saving filter settings.
 */
package com.daldezo.app.modules.findfriend.bus;

public class UpdateFindFriend {
}
