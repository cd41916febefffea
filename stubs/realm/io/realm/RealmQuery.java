/*
 * Stand-in for Realm Java's io.realm.RealmQuery (see Realm.java): a query over one table of the
 * in-memory store.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The first stored row, null when the table is empty. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> rows = Realm.rows(clazz);
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, Realm.rows(clazz));
    }
}
