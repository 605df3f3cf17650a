/*
 * Stand-in for io.realm.RealmObjectSchema (Realm Java): one class of a Realm file during a
 * migration. Adding a field gives every stored object of the class the new column's starting value
 * (empty/zero/false when required, null otherwise); transform runs a function over each of them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Arrays;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore mStore;
    /** The model class of the stored objects; null when none of them is stored. */
    private final Class<?> mClass;

    RealmObjectSchema(RealmStore store, Class<?> clazz) {
        mStore = store;
        mClass = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldName == null || fieldName.isEmpty() || fieldType == null) {
            throw new IllegalArgumentException("Field name and type must be given");
        }
        if (mClass == null) {
            return this;
        }
        Field field = null;
        for (Field candidate : RealmStore.fields(mClass)) {
            if (candidate.getName().equals(fieldName)) {
                field = candidate;
            }
        }
        if (field == null) {
            return this;
        }
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        Object value = RealmStore.defaultValue(field, required);
        for (RealmModel row : mStore.rows(mClass)) {
            RealmStore.set(row, field, RealmStore.copyValue(value));
        }
        return this;
    }

    /** The model classes carry their keys in annotations; without one the key is gone already. */
    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        if (mClass == null) {
            return this;
        }
        for (RealmModel row : mStore.rows(mClass)) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
