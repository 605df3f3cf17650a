/*
 * Wraps one content string set at construction; it has no setter, so the value never changes.
 */
package com.daldezo.app.modules.chat.model;

public class BlackedtampModel {

   private String content;

   public BlackedtampModel(String content) {
      this.content = content;
   }

   public String getContent() {
      return content;
   }

}
