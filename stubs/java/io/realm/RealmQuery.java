/*
 * Stand-in for io.realm.RealmQuery (Realm Java): filters over the stored objects of one class,
 * reading their fields by reflection. Conditions are joined by AND; or() starts an alternative,
 * beginGroup()/endGroup() bracket them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean test(Object row);
    }

    private final Realm mRealm;
    private final Class<E> mClass;
    /** Each group is a list of alternatives, each alternative a list of conditions that must all hold. */
    private final Deque<List<List<Condition>>> mGroups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
        mGroups.push(newGroup());
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<Condition>());
        return group;
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = mGroups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Condition>> group, Object row) {
        for (List<Condition> alternative : group) {
            boolean all = true;
            for (Condition condition : alternative) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> compare(String fieldName, final Object value, final boolean equal) {
        final Field field = RealmStore.field(mClass, fieldName);
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                return same(RealmStore.get(row, field), value) == equal;
            }
        });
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

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        beginGroup();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                or();
            }
            equalTo(fieldName, values[i]);
        }
        return endGroup();
    }

    public RealmQuery<E> contains(String fieldName, final String value) {
        final Field field = RealmStore.field(mClass, fieldName);
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                Object current = RealmStore.get(row, field);
                return current instanceof String && value != null && ((String) current).contains(value);
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        mGroups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (mGroups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        final List<List<Condition>> group = mGroups.pop();
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                return matches(group, row);
            }
        });
    }

    public RealmQuery<E> or() {
        mGroups.peek().add(new ArrayList<Condition>());
        return this;
    }

    // ---- running the query ----

    /** The matching stored objects now, in the given order (store order when fieldName is null). */
    List<E> evaluate(String sortField, Sort sortOrder) {
        if (mGroups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<List<Condition>> group = mGroups.peek();
        List<E> result = new ArrayList<>();
        synchronized (mRealm.mStore) {
            for (RealmModel row : mRealm.mStore.rows(mClass)) {
                if (matches(group, row)) {
                    result.add(mClass.cast(row));
                }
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

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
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

    public long count() {
        mRealm.checkIfValid();
        return evaluate(null, Sort.ASCENDING).size();
    }
}
