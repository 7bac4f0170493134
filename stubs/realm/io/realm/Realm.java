/*
 * Stand-in for Realm's Realm class (Realm's real library loads a native library built for Android
 * devices only). Objects live in memory, in one store per configuration name, with only the members
 * that the app calls.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        String name = defaultConfiguration.getRealmFileName();
        if (!stores.containsKey(name)) stores.put(name, new HashMap<Class<?>, List<RealmObject>>());
        return new Realm(stores.get(name));
    }

    synchronized List<RealmObject> objects(Class<?> type) {
        if (!store.containsKey(type)) store.put(type, new ArrayList<RealmObject>());
        return store.get(type);
    }

    void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<E>(this, type);
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        checkInTransaction();
        try {
            E object = type.newInstance();
            objects(type).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void clear(Class<? extends RealmObject> type) {
        checkInTransaction();
        objects(type).clear();
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Nothing to release: the store stays in memory for the next instance. */
    public void close() {
    }
}
