// Stand-in for Cloud Firestore: queries over one collection of the in-memory store (filters, ordering, limit, cursors).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String coll;
    private List<Object[]> filters = new ArrayList<>();
    private List<Object[]> orders = new ArrayList<>();
    private long limit = -1;
    private Map<String, Object> afterData;
    private String afterId;

    Query(FirebaseFirestore db, String coll) { this.db = db; this.coll = coll; }


    private Query with(Object[] filter, Object[] order) {
        Query q = new Query(db, coll);
        q.filters = new ArrayList<>(filters);
        q.orders = new ArrayList<>(orders);
        q.limit = limit;
        q.afterData = afterData;
        q.afterId = afterId;
        if (filter != null) q.filters.add(filter);
        if (order != null) q.orders.add(order);
        return q;
    }

    private Query where(String field, String op, Object value) {
        return with(new Object[]{field, op, FirebaseFirestore.norm(value)}, null);
    }

    public Query whereEqualTo(String field, Object value) { return where(field, "==", value); }
    public Query whereLessThanOrEqualTo(String field, Object value) { return where(field, "<=", value); }
    public Query whereGreaterThan(String field, Object value) { return where(field, ">", value); }
    public Query whereGreaterThanOrEqualTo(String field, Object value) { return where(field, ">=", value); }
    public Query whereArrayContains(String field, Object value) { return where(field, "array-contains", value); }
    /**
     * An empty list is accepted here and matches nothing. Firestore throws for an empty
     * array-contains-any list.
     */
    public Query whereArrayContainsAny(String field, List<?> values) { return where(field, "array-contains-any", values); }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }
    public Query orderBy(String field, Direction direction) { return with(null, new Object[]{field, direction}); }

    /**
     * Any limit is accepted here: a negative one means no limit and 0 gives an empty result.
     * Firestore throws unless the limit is positive.
     */
    public Query limit(long limit) {
        Query q = with(null, null);
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = with(null, null);
        // A snapshot of a missing document is used here as if its data were empty. Firestore
        // throws for a missing document in startAfter().
        q.afterData = snapshot.data == null ? new HashMap<>() : snapshot.data;
        q.afterId = snapshot.getId();
        return q;
    }

    private List<Object[]> effectiveOrders() {
        if (!orders.isEmpty()) return orders;
        for (Object[] f : filters)
            if (Arrays.asList("<=", ">", ">=").contains(f[1])) return Arrays.<Object[]>asList(new Object[]{f[0], Direction.ASCENDING});
        return orders;
    }

    private static boolean matches(Object[] f, Map<String, Object> data) {
        Object v = FirebaseFirestore.getField(data, (String) f[0]), x = f[2];
        String op = (String) f[1];
        switch (op) {
            case "==": return v != null ? FirebaseFirestore.compare(v, x) == 0 : x == null && data.containsKey(f[0]);
            case "array-contains": return v instanceof List && contains((List<?>) v, x);
            case "array-contains-any":
                if (!(v instanceof List)) return false;
                for (Object o : (List<?>) x) if (contains((List<?>) v, o)) return true;
                return false;
            default:
                if (v == null || !FirebaseFirestore.sameType(v, x)) return false;
                int c = FirebaseFirestore.compare(v, x);
                return op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c >= 0;
        }
    }

    private static boolean contains(List<?> list, Object x) {
        for (Object o : list) if (FirebaseFirestore.compare(o, x) == 0) return true;
        return false;
    }

    /** Compares a document with another document's order values and id under this query's ordering. */
    private int cmp(String idA, Map<String, Object> a, List<Object> vb, String idB) {
        List<Object[]> ord = effectiveOrders();
        int dir = 1;
        for (int i = 0; i < ord.size() && i < vb.size(); i++) {
            dir = ord.get(i)[1] == Direction.DESCENDING ? -1 : 1;
            int c = FirebaseFirestore.compare(FirebaseFirestore.getField(a, (String) ord.get(i)[0]), vb.get(i)) * dir;
            if (c != 0) return c;
        }
        return idA.compareTo(idB) * dir;
    }

    private List<Object> values(Map<String, Object> data) {
        List<Object> l = new ArrayList<>();
        for (Object[] o : effectiveOrders()) l.add(FirebaseFirestore.getField(data, (String) o[0]));
        return l;
    }

    /** Runs the query on the store; the caller holds the store's lock. Entries are (document path, copied data). */
    List<SimpleEntry<String, HashMap<String, Object>>> run() {
        List<SimpleEntry<String, HashMap<String, Object>>> out = new ArrayList<>();
        String prefix = coll + "/";
        for (Map.Entry<String, HashMap<String, Object>> e : db.docs.subMap(prefix, prefix + '\uffff').entrySet()) {
            if (e.getKey().indexOf('/', prefix.length()) >= 0) continue;
            boolean ok = true;
            for (Object[] f : filters) ok &= matches(f, e.getValue());
            for (Object[] o : effectiveOrders()) ok &= FirebaseFirestore.getField(e.getValue(), (String) o[0]) != null;
            if (ok) out.add(new SimpleEntry<>(e.getKey(), FirebaseFirestore.<HashMap<String, Object>>cast(FirebaseFirestore.copy(e.getValue()))));
        }
        out.sort((x, y) -> cmp(id(x.getKey()), x.getValue(), values(y.getValue()), id(y.getKey())));
        if (afterData != null) out.removeIf(x -> cmp(id(x.getKey()), x.getValue(), values(afterData), afterId) <= 0);
        if (limit >= 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    static String id(String path) { return path.substring(path.lastIndexOf('/') + 1); }

    public Task<QuerySnapshot> get() {
        // The task is already complete when it is returned. Firestore's task completes later,
        // after the read.
        synchronized (db) { return Tasks.forResult(new QuerySnapshot(this, new ArrayList<>(), run())); }
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        // The MetadataChanges argument is ignored, so INCLUDE adds no metadata-only events.
        return addSnapshotListener(listener);
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            @Override Object compute() { return run(); }
            @Override void deliver(Object prev, Object now) {
                listener.onEvent(new QuerySnapshot(Query.this, prev == null ? new ArrayList<>() : FirebaseFirestore.cast(prev), FirebaseFirestore.cast(now)), null);
            }
        });
    }
}
