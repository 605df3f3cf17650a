/*
 * Stand-in for io.realm.RealmObject (Realm Java): base class of the app's stored models. A managed
 * object is the stored instance itself; it stays valid until it is deleted from the Realm (or its
 * creation is rolled back). Unmanaged objects are always valid.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store that once took this object in; null while it was never managed. */
    transient RealmStore mStore;

    public boolean isValid() {
        return mStore == null || mStore.isManaged(this);
    }

    public void deleteFromRealm() {
        if (mStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!mStore.isManaged(this)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        mStore.checkInTransaction();
        mStore.remove(this);
    }
}
