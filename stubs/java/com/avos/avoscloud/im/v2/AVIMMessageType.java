// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessageType: marks a typed message class with
// its numeric type (the "_lctype" of the message body).
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AVIMMessageType {
    int type();
}
