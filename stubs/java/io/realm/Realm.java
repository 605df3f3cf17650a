/*
 * Stand-in for io.realm.Realm (Realm Java): an instance over the in-process store of its
 * configuration. Instances are cached per thread and reference counted (each getInstance is paired
 * with a close), writes happen in transactions that commit or roll back, and a commit wakes the
 * change listeners of live results.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Realm implements Closeable {

    private static Context sApplicationContext;
    private static RealmConfiguration sDefaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> CACHE = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RealmAsyncTransaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private final RealmConfiguration mConfiguration;
    final RealmStore mStore;
    private int mReferences;
    private boolean mClosed;
    private boolean mInTransaction;
    /** Results of this instance that have change listeners; they go quiet when it closes. */
    final Set<RealmResults<?>> mObservedResults = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

    private Realm(RealmConfiguration configuration, RealmStore store) {
        mConfiguration = configuration;
        mStore = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        sApplicationContext = application != null ? application : context;
        sDefaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context getApplicationContext() {
        return sApplicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = sDefaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> cache = CACHE.get();
        Realm realm = cache.get(configuration.getPath());
        if (realm != null) {
            // Only the schema version is compared in this stub, whereas the library throws when
            // the two configurations differ in any way.
            if (realm.mConfiguration.getSchemaVersion() != configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file.");
            }
        } else {
            realm = new Realm(configuration, RealmStore.open(configuration));
            cache.put(configuration.getPath(), realm);
        }
        realm.mReferences++;
        return realm;
    }

    /** Closes this reference; the instance closes when every getInstance has been paired with a close. */
    @Override
    public void close() {
        if (mClosed) {
            return;
        }
        mReferences--;
        if (mReferences > 0) {
            return;
        }
        if (mInTransaction) {
            cancelTransaction();
        }
        mClosed = true;
        for (RealmResults<?> results : mObservedResults) {
            mStore.unobserve(results);
        }
        mObservedResults.clear();
        CACHE.get().remove(mConfiguration.getPath());
    }

    public boolean isClosed() {
        return mClosed;
    }

    /**
     * No thread check is made in this stub; the library also throws when an instance is used from
     * a thread other than the one that opened it.
     */
    void checkIfValid() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mStore.begin();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        mInTransaction = false;
        mStore.commit();
    }

    /** Rolls back every change made since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        mInTransaction = false;
        mStore.cancel();
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (mInTransaction) {
                commitTransaction();
            }
        } catch (RuntimeException | Error e) {
            if (mInTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; the commit then wakes the
     * listeners of this thread's results through their looper.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction on a background thread; the callbacks come back on the caller's looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                       final Transaction.OnError onError) {
        // This stub returns nothing, where the library returns a RealmAsyncTask through which the
        // pending transaction can be cancelled.
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration configuration = mConfiguration;
        final Handler handler = new Handler(Looper.myLooper());
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getInstance(configuration);
                try {
                    realm.executeTransaction(transaction);
                } catch (final RuntimeException | Error e) {
                    if (onError == null) {
                        throw e;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onError(e);
                        }
                    });
                    return;
                } finally {
                    realm.close();
                }
                if (onSuccess != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }

    // ---- objects ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field primaryKey = RealmStore.primaryKey(clazz);
        if (primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key.");
        }
        Object key = primaryKeyValue;
        if (key instanceof Number) {
            Class<?> type = primaryKey.getType();
            if (type == long.class || type == Long.class) {
                key = ((Number) key).longValue();
            } else if (type == int.class || type == Integer.class) {
                key = ((Number) key).intValue();
            }
        }
        if (mStore.findByPrimaryKey(clazz, key) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(object, primaryKey, key);
        RealmStore.fillRequired(object);
        mStore.add(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        checkNotNull(object);
        if (mStore.isManaged(object)) {
            return object;
        }
        Field primaryKey = RealmStore.primaryKey(object.getClass());
        if (primaryKey != null && mStore.findByPrimaryKey(object.getClass(), RealmStore.get(object, primaryKey)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + RealmStore.get(object, primaryKey));
        }
        return insertCopy(object);
    }

    /** Updates the stored row with the same primary key, or stores a copy when there is none. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        if (mStore.isManaged(object)) {
            return object;
        }
        Field primaryKey = RealmStore.primaryKey(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E existing = (E) mStore.findByPrimaryKey(object.getClass(), RealmStore.get(object, primaryKey));
        if (existing == null) {
            return insertCopy(object);
        }
        RealmStore.checkRequired(object);
        RealmStore.writeAll(existing, RealmStore.readAll(object));
        return existing;
    }

    private <E extends RealmModel> E insertCopy(E object) {
        RealmStore.checkRequired(object);
        @SuppressWarnings("unchecked")
        E copy = (E) RealmStore.newInstance(object.getClass());
        RealmStore.writeAll(copy, RealmStore.readAll(object));
        mStore.add(copy);
        return copy;
    }

    /** An unmanaged copy: changing it changes nothing in the Realm. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        checkNotNull(object);
        if (!mStore.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) RealmStore.newInstance(object.getClass());
        RealmStore.writeAll(copy, RealmStore.readAll(object));
        return copy;
    }

    private void checkWrite() {
        checkIfValid();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
