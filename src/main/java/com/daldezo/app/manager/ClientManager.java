/*
 * Process-wide holder of one IM client and its id, created lazily through the holder class. open
 * records the id and opens a fresh client with forced single login; getClientId throws until an id
 * is set.
 */
package com.daldezo.app.manager;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientOpenOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

/**
 * a singleton wrapper of connected AVIMCLient.
 */
public class ClientManager {
  private AVIMClient avimClient;
  private String clientId;

  private ClientManager() {
  }

  public static ClientManager getInstance() {
    return SingletonLoader.INSTANCE;
  }

  public void open(String clientId, AVIMClientCallback callback) {
    this.clientId = clientId;
    AVIMClientOpenOption openOption = new AVIMClientOpenOption();
    // 只允许一个实例登录
    openOption.setForceSingleLogin(true);
    avimClient = AVIMClient.getInstance(clientId, "Mobile");
    avimClient.open(openOption, callback);
  }

  public AVIMClient getClient() {
    return avimClient;
  }

  public String getClientId() {
    if (TextUtils.isEmpty(clientId)) {
      throw new IllegalStateException("Please call ClientManager.open first");
    }
    return clientId;
  }

  /**
   * Returns true only when the stored id is empty or the client is null, after copying both from
   * the argument, which must then be non-null; otherwise it leaves state untouched and returns
   * false.
   */
  public boolean needResetClassValue(AVIMClient avimClient) {
    boolean need = false;
    if (TextUtils.isEmpty(clientId) || null == this.avimClient) {
      need = true;
      this.clientId = avimClient.getClientId();
      this.avimClient = avimClient;
    }
    return need;
  }

  private static class SingletonLoader {
    private static final ClientManager INSTANCE = new ClientManager();
  }
}
