/*
 * Stand-in for io.realm.RealmModel (Realm Java): marks a class whose objects the Realm stores.
 */
package io.realm;

public interface RealmModel {
}
