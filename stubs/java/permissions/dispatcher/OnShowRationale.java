/*
 * Stand-in for permissions.dispatcher.OnShowRationale (PermissionsDispatcher, which no
 * registry serves), written for this project. Marker only: no annotation processor runs; the
 * *PermissionsDispatcher classes are checked in.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
