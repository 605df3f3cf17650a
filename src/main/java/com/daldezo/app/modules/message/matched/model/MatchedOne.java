package com.daldezo.app.modules.message.matched.model;

/**
 * One matched user. Same fields as LikedMeOne (uuid, nickname, avatar, online, is_new, ...).
 */
public class MatchedOne extends LikedMeOne {
}
