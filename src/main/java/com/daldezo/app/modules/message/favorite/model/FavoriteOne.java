package com.daldezo.app.modules.message.favorite.model;

/**
 * One user I favorited. Same fields as FavoriteMeOne (uuid, nickname, avatar, online, ...).
 */
public class FavoriteOne extends FavoriteMeOne {
}
