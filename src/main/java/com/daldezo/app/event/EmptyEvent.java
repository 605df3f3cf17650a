package com.daldezo.app.event;

/**
 * 一个空的事件，类似占位
 */
public class EmptyEvent {
}
