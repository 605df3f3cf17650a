/*
 * Stand-in for io.realm.RealmQuery (Realm Java): filters over the stored objects of one class,
 * reading their fields by reflection. Conditions are joined by AND.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean test(Object row);
    }

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Condition> mConditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        // In this stub a dotted link path such as "owner.name" throws, because only fields of the
        // class itself are looked up by name, and a field that is not a String never matches.
        // Realm follows links in a path and throws a type-mismatch error for a field that is not a
        // String.
        final Field field = RealmStore.field(mClass, fieldName);
        mConditions.add(new Condition() {
            @Override
            public boolean test(Object row) {
                return same(RealmStore.get(row, field), value);
            }
        });
        return this;
    }

    // ---- running the query ----

    /** The matching stored objects now, in the given order (store order when sortField is null). */
    List<E> evaluate(String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        synchronized (mRealm.mStore) {
            rows:
            for (RealmModel row : mRealm.mStore.rows(mClass)) {
                for (Condition condition : mConditions) {
                    if (!condition.test(row)) {
                        continue rows;
                    }
                }
                result.add(mClass.cast(row));
            }
            if (sortField != null) {
                sort(result, RealmStore.field(mClass, sortField), sortOrder);
            }
        }
        return result;
    }

    private static <T> void sort(List<T> rows, final Field field, final Sort order) {
        Collections.sort(rows, new Comparator<T>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(T a, T b) {
                Object x = RealmStore.get(a, field);
                Object y = RealmStore.get(b, field);
                int result;
                if (x == null || y == null) {
                    result = x == null ? (y == null ? 0 : -1) : 1;
                } else {
                    result = ((Comparable) x).compareTo(y);
                }
                return order == Sort.DESCENDING ? -result : result;
            }
        });
    }

    public RealmResults<E> findAll() {
        mRealm.checkIfValid();
        return new RealmResults<>(mRealm, this, null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        mRealm.checkIfValid();
        RealmStore.field(mClass, fieldName);
        return new RealmResults<>(mRealm, this, fieldName, sortOrder);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        mRealm.checkIfValid();
        List<E> rows = evaluate(null, Sort.ASCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
