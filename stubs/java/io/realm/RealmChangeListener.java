/*
 * Stand-in for io.realm.RealmChangeListener (Realm Java): told, on the looper of the thread that
 * registered it, that the results it watches have changed.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
