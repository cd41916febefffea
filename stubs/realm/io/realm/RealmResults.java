/*
 * Stand-in for Realm Java's io.realm.RealmResults (see Realm.java): the rows a query found, in
 * store order.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<Object> rows;

    RealmResults(Realm realm, List<Object> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these rows from the store, inside a transaction of the Realm that found them. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !rows.isEmpty();
        for (Object row : rows) {
            Realm.remove(row);
        }
        rows.clear();
        return any;
    }
}
