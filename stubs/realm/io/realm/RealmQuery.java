/* Stand-in for Realm's RealmQuery: matches the stored objects' fields by name. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> type;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public long count() {
        return matches().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    List<E> matches() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.objects(type)) {
            if (matches(object)) found.add(type.cast(object));
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        try {
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                Field field = type.getDeclaredField(condition.getKey());
                field.setAccessible(true);
                Object value = field.get(object);
                if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
