/*
 * Stand-in for the storage engine behind Realm Java (io.realm): not a Realm class itself. One
 * in-memory store per Realm file path, shared by every Realm instance of the process. Stored
 * (managed) objects are the model instances themselves; fields are read and written by reflection.
 */
package io.realm;

import android.os.Handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

final class RealmStore {

    /**
     * Each store lives only in memory, so its objects and schema version are lost when the process
     * ends, whereas Realm keeps them in the file at the configuration's path.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** Rows of each model class, in insertion order. */
    private Map<Class<?>, List<RealmModel>> mTables = new LinkedHashMap<>();
    private final Set<RealmModel> mManaged = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
    /** Only one write transaction at a time, process wide, as in Realm. */
    final ReentrantLock mWriteLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> mSnapshotTables;
    private IdentityHashMap<RealmModel, Object[]> mSnapshotValues;
    /** Raised on every change, so results know when to run their query again. */
    long mVersion;
    long mSchemaVersion;
    private final Set<RealmResults<?>> mObserved = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

    private RealmStore(long schemaVersion) {
        mSchemaVersion = schemaVersion;
    }

    /**
     * Opens the store of the configuration's file, creating it at the configuration's schema
     * version, or running the configuration's migration when the store is at an older version.
     */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config.getSchemaVersion());
                STORES.put(config.getPath(), store);
                return store;
            }
            long oldVersion = store.mSchemaVersion;
            long newVersion = config.getSchemaVersion();
            if (newVersion < oldVersion) {
                throw new IllegalArgumentException(String.format(
                        "Provided schema version %d is less than last set version %d.", newVersion, oldVersion));
            }
            if (newVersion > oldVersion) {
                if (config.getMigration() != null) {
                    store.migrate(config, oldVersion, newVersion);
                } else {
                    // Realm throws a RealmMigrationNeededException here. This stub throws an
                    // IllegalStateException that only names that type in its message, so a catch
                    // block for the Realm type will not see it.
                    throw new IllegalStateException("Migration is required due to schema version change from "
                            + oldVersion + " to " + newVersion + " (RealmMigrationNeededException)");
                }
            }
            return store;
        }
    }

    private void migrate(RealmConfiguration config, long oldVersion, long newVersion) {
        mWriteLock.lock();
        try {
            synchronized (this) {
                takeSnapshot();
            }
            try {
                config.getMigration().migrate(new DynamicRealm(this), oldVersion, newVersion);
            } catch (RuntimeException | Error e) {
                synchronized (this) {
                    restoreSnapshot();
                }
                throw e;
            }
            synchronized (this) {
                dropSnapshot();
                mSchemaVersion = newVersion;
                mVersion++;
            }
        } finally {
            mWriteLock.unlock();
        }
    }

    // ---- transactions ----

    void begin() {
        mWriteLock.lock();
        synchronized (this) {
            takeSnapshot();
        }
    }

    void commit() {
        synchronized (this) {
            dropSnapshot();
            mVersion++;
        }
        mWriteLock.unlock();
        notifyObservers();
    }

    void cancel() {
        synchronized (this) {
            restoreSnapshot();
            mVersion++;
        }
        mWriteLock.unlock();
    }

    void checkInTransaction() {
        if (!mWriteLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void takeSnapshot() {
        mSnapshotTables = new LinkedHashMap<>();
        mSnapshotValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : mTables.entrySet()) {
            mSnapshotTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmModel row : table.getValue()) {
                mSnapshotValues.put(row, readAll(row));
            }
        }
    }

    private void restoreSnapshot() {
        mTables = mSnapshotTables;
        mManaged.clear();
        for (Map.Entry<RealmModel, Object[]> row : mSnapshotValues.entrySet()) {
            writeAll(row.getKey(), row.getValue());
            mManaged.add(row.getKey());
        }
        dropSnapshot();
    }

    private void dropSnapshot() {
        mSnapshotTables = null;
        mSnapshotValues = null;
    }

    // ---- rows ----

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = mTables.get(clazz);
        return rows == null ? new ArrayList<RealmModel>() : new ArrayList<>(rows);
    }

    synchronized Class<?> classNamed(String simpleName) {
        for (Class<?> clazz : mTables.keySet()) {
            if (clazz.getSimpleName().equals(simpleName)) {
                return clazz;
            }
        }
        return null;
    }

    synchronized boolean isManaged(RealmModel object) {
        return mManaged.contains(object);
    }

    /**
     * An object added here is visible at once to every Realm instance on every thread, before the
     * transaction commits. Realm shows a write only to the writing thread until the commit.
     */
    synchronized void add(RealmModel object) {
        List<RealmModel> rows = mTables.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(object.getClass(), rows);
        }
        rows.add(object);
        mManaged.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).mStore = this;
        }
        mVersion++;
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> rows = mTables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        mManaged.remove(object);
        mVersion++;
    }

    synchronized RealmModel findByPrimaryKey(Class<?> clazz, Object key) {
        Field pk = primaryKey(clazz);
        List<RealmModel> rows = mTables.get(clazz);
        if (pk == null || rows == null) {
            return null;
        }
        for (RealmModel row : rows) {
            if (RealmQuery.same(get(row, pk), key)) {
                return row;
            }
        }
        return null;
    }

    // ---- change listeners ----

    synchronized void observe(RealmResults<?> results) {
        mObserved.add(results);
    }

    synchronized void unobserve(RealmResults<?> results) {
        mObserved.remove(results);
    }

    private void notifyObservers() {
        List<RealmResults<?>> observed;
        synchronized (this) {
            observed = new ArrayList<>(mObserved);
        }
        for (final RealmResults<?> results : observed) {
            Handler handler = results.mHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        results.deliverChange();
                    }
                });
            }
        }
    }

    // ---- reflection over model fields ----

    /** The persisted fields: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        // A field marked @Ignore is still stored here, since only static,
                        // transient and synthetic fields are skipped. Realm leaves @Ignore fields
                        // out of the schema.
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object row, Field field, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object[] readAll(Object row) {
        List<Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = copyValue(get(row, fields.get(i)));
        }
        return values;
    }

    static void writeAll(Object row, Object[] values) {
        List<Field> fields = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            set(row, fields.get(i), copyValue(values[i]));
        }
    }

    /** Dates are mutable, so the store keeps its own copy. */
    static Object copyValue(Object value) {
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName()
                    + ": a public no-argument constructor is required.", e);
        }
    }

    /** Realm refuses null in a @Required field. */
    static void checkRequired(Object row) {
        for (Field field : fields(row.getClass())) {
            if (field.isAnnotationPresent(Required.class) && get(row, field) == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName()
                        + "' of '" + row.getClass().getSimpleName() + "' to null.");
            }
        }
    }

    /** The value a new row holds in a field nothing has set: Realm never hands out null for @Required. */
    static Object defaultValue(Field field, boolean required) {
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class && required) {
            return false;
        }
        if (type == int.class || type == Integer.class && required) {
            return 0;
        }
        if (type == long.class || type == Long.class && required) {
            return 0L;
        }
        if (type == short.class || type == Short.class && required) {
            return (short) 0;
        }
        if (type == byte.class || type == Byte.class && required) {
            return (byte) 0;
        }
        if (type == float.class || type == Float.class && required) {
            return 0f;
        }
        if (type == double.class || type == Double.class && required) {
            return 0d;
        }
        if (!required) {
            return null;
        }
        if (type == String.class) {
            return "";
        }
        if (type == Date.class) {
            return new Date(0);
        }
        if (type == byte[].class) {
            return new byte[0];
        }
        return null;
    }

    static void fillRequired(Object row) {
        for (Field field : fields(row.getClass())) {
            if (field.isAnnotationPresent(Required.class) && get(row, field) == null) {
                set(row, field, defaultValue(field, true));
            }
        }
    }
}
