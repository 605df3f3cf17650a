/*
 * Stand-in for io.realm.RealmMigration (Realm Java): called when a Realm file at an older schema
 * version is opened with a configuration of a newer one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
