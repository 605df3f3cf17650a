/*
 * Stand-in for io.realm.RealmResults (Realm Java): a live list over a query. It runs its query again
 * whenever the store has changed, so it always shows the stored objects as they are now; iterating
 * walks a snapshot, so deleting inside a for-each is safe. After a commit its change listeners are
 * called on the looper of the thread that added them, when the results or any object in them
 * changed.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm mRealm;
    private final RealmQuery<E> mQuery;
    private final String mSortField;
    private final Sort mSortOrder;
    private List<E> mRows;
    private long mRowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> mListeners = new CopyOnWriteArrayList<>();
    Handler mHandler;
    /** The contents (objects and their field values) last seen by the listeners. */
    private List<Object> mDelivered;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        mRealm = realm;
        mQuery = query;
        mSortField = sortField;
        mSortOrder = sortOrder;
    }

    private List<E> rows() {
        mRealm.checkIfValid();
        synchronized (mRealm.mStore) {
            if (mRows == null || mRowsVersion != mRealm.mStore.mVersion) {
                mRowsVersion = mRealm.mStore.mVersion;
                mRows = mQuery.evaluate(mSortField, mSortOrder);
            }
            return mRows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public void deleteFromRealm(int location) {
        mRealm.mStore.checkInTransaction();
        E row = rows().get(location);
        mRealm.mStore.remove(row);
    }

    /** Deletes every object of the results; true when there were any. */
    public boolean deleteAllFromRealm() {
        mRealm.mStore.checkInTransaction();
        List<E> rows = new ArrayList<>(rows());
        for (E row : rows) {
            mRealm.mStore.remove(row);
        }
        return !rows.isEmpty();
    }

    // ---- change listeners ----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        mRealm.checkIfValid();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (mHandler == null) {
            mHandler = new Handler(looper);
        }
        if (mListeners.isEmpty()) {
            mDelivered = contents();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        mRealm.mObservedResults.add(this);
        mRealm.mStore.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stopObserving();
        }
    }

    public void removeAllChangeListeners() {
        mListeners.clear();
        stopObserving();
    }

    private void stopObserving() {
        mRealm.mObservedResults.remove(this);
        mRealm.mStore.unobserve(this);
    }

    /** Runs on the listeners' looper after a commit. */
    void deliverChange() {
        if (mRealm.isClosed() || mListeners.isEmpty()) {
            return;
        }
        List<Object> contents = contents();
        if (contents.equals(mDelivered)) {
            return;
        }
        mDelivered = contents;
        for (RealmChangeListener<RealmResults<E>> listener : mListeners) {
            listener.onChange(this);
        }
    }

    private List<Object> contents() {
        List<Object> contents = new ArrayList<>();
        synchronized (mRealm.mStore) {
            for (E row : rows()) {
                contents.add(new Snapshot(row));
            }
        }
        return contents;
    }

    /** One object as the listeners saw it: the same instance with the same field values. */
    private static final class Snapshot {
        private final Object mRow;
        private final Object[] mValues;

        Snapshot(Object row) {
            mRow = row;
            mValues = RealmStore.readAll(row);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Snapshot && ((Snapshot) other).mRow == mRow
                    && Arrays.deepEquals(((Snapshot) other).mValues, mValues);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(mRow);
        }
    }

    // AbstractList compares contents; a live result is only ever equal to itself.
    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
