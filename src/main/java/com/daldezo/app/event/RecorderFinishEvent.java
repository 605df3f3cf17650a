/*
 * Immutable event reporting a finished recording: its duration as a float and the path of the
 * recorded file.
 */
package com.daldezo.app.event;

/**
 * 语音公共类的事件
 */
public class RecorderFinishEvent {

  private float time;
  private String filePath;

  public RecorderFinishEvent(float time, String filePath) {
    this.time = time;
    this.filePath = filePath;
  }

  public float getTime() {
    return time;
  }

  public String getFilePath() {
    return filePath;
  }
}
