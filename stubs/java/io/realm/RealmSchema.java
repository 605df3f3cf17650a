/*
 * Stand-in for io.realm.RealmSchema (Realm Java): the classes of a Realm file during a migration,
 * looked up by their simple class name.
 */
package io.realm;

public class RealmSchema {

    private final RealmStore mStore;

    RealmSchema(RealmStore store) {
        mStore = store;
    }

    /** The class's schema; a class with no stored objects yet has nothing to migrate. */
    public RealmObjectSchema get(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        return new RealmObjectSchema(mStore, mStore.classNamed(className));
    }
}
