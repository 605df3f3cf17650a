/*
 * Orders instant messages by timestamp, oldest first.
 */
package com.daldezo.app.modules.chat.model;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Comparator;

public class MessageComparator implements Comparator<AVIMMessage> {

   private final static String TAG = "AddressComparator";

   public MessageComparator() {
      super();
   }

   /**
    * Long.compare avoids the overflow that subtracting two long timestamps could cause. For
    * example, 100 against 200 gives a negative result, so o1 sorts first.
    */
   @Override
   public int compare(AVIMMessage o1, AVIMMessage o2) {
      return Long.compare(o1.getTimestamp(), o2.getTimestamp());
   }

}
