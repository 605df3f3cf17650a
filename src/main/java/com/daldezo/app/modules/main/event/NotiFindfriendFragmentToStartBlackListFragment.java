package com.daldezo.app.modules.main.event;

//通知FindFriendFragment start BlackListFragment
public class NotiFindfriendFragmentToStartBlackListFragment {
}
