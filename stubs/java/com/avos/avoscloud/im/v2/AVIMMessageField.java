// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessageField: marks a field of a typed message
// that travels in the message body under the given key.
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AVIMMessageField {
    String name();
}
