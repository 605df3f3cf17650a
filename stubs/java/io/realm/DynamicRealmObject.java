/*
 * Stand-in for io.realm.DynamicRealmObject (Realm Java): a stored object addressed by field names,
 * as a migration's transform function sees it.
 */
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {

    private final RealmModel mRow;

    DynamicRealmObject(RealmModel row) {
        mRow = row;
    }

    private Field field(String fieldName, Class<?> primitive, Class<?> boxed) {
        Field field = RealmStore.field(mRow.getClass(), fieldName);
        if (field.getType() != primitive && field.getType() != boxed) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + boxed.getSimpleName());
        }
        return field;
    }

    public void setString(String fieldName, String value) {
        RealmStore.set(mRow, field(fieldName, String.class, String.class), value);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.set(mRow, field(fieldName, boolean.class, Boolean.class), value);
    }
}
