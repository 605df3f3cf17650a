package com.daldezo.app.modules.mine.myfacescore.bus;

/**
 * 更新颜值
 */

public class UpdateFaceScoreEvent {
}
