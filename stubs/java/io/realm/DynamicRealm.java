/*
 * Stand-in for io.realm.DynamicRealm (Realm Java): the untyped view of a Realm file handed to a
 * RealmMigration, through which the migration edits the schema and the stored objects.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema mSchema;

    DynamicRealm(RealmStore store) {
        mSchema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
