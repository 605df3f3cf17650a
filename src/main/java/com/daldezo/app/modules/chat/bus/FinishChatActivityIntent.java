package com.daldezo.app.modules.chat.bus;

// Chat Module

// Finish the current open chat activity
public class FinishChatActivityIntent {
}
