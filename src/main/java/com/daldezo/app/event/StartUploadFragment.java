package com.daldezo.app.event;

/**
 * 拍照上传页面所发的事件
 */
public class StartUploadFragment {
}
