/*
 * Stand-in for Realm Java (io.realm.Realm): the served library runs only on Android devices
 * (native library, bytecode transformer). This keeps what the app writes in memory, one table per
 * model class, for the life of the process, with the calls the app makes. As in Realm, each thread
 * has one default instance, writes need an open transaction, copyToRealm stores a copy (with the
 * RealmObjects it refers to) and returns it, and objects read from the store are the stored ones,
 * so setters called on them inside a transaction change what is stored.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final ThreadLocal<Realm> DEFAULT_INSTANCE = new ThreadLocal<Realm>() {
        @Override
        protected Realm initialValue() {
            return new Realm();
        }
    };

    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Nothing to load: the store lives in memory. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE.get();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction");
        }
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the transaction; this store keeps no undo log, so what was written in it stays. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Runs the transaction between begin and commit; an exception ends the transaction and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public <E> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (TABLES) {
            return copy(object);
        }
    }

    public <E> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object = newInstance(clazz);
        synchronized (TABLES) {
            table(clazz).add(object);
        }
        return object;
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        synchronized (TABLES) {
            table(clazz).clear();
        }
    }

    /** Instances stay open for their thread; the store outlives them. */
    @Override
    public void close() {
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The rows of a table as they are now. */
    static List<Object> rows(Class<?> clazz) {
        synchronized (TABLES) {
            return new ArrayList<>(table(clazz));
        }
    }

    static void remove(Object row) {
        synchronized (TABLES) {
            for (Iterator<Object> it = table(row.getClass()).iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                    return;
                }
            }
        }
    }

    private static List<Object> table(Class<?> clazz) {
        List<Object> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    private static boolean isStored(Object object) {
        for (Object row : table(object.getClass())) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (isStored(object)) {
            return object;
        }
        E copy = (E) newInstance(object.getClass());
        try {
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, copyValue(field.get(object)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table(object.getClass()).add(copy);
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmObject) {
            return copy(value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmObject ? copy(element) : element);
            }
            return list;
        }
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
