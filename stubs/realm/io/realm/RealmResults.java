/* Stand-in for Realm's RealmResults: live, each access runs its query on the store again. */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.matches().get(location);
    }

    @Override
    public int size() {
        return query.matches().size();
    }

    /** Removes the object from the store itself, inside a transaction. */
    @Override
    public E remove(int location) {
        query.realm.checkInTransaction();
        E object = get(location);
        query.realm.objects(query.type).remove(object);
        return object;
    }
}
