// Stand-in for Cloud Firestore: one in-memory document store per process; snapshot listeners are called on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Object DELETE = new Object();
    final TreeMap<String, HashMap<String, Object>> docs = new TreeMap<>();
    final List<Watch> watches = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    /** Empties the store and drops every listener (for tests sharing one process). */
    public static void reset() {
        synchronized (INSTANCE) {
            for (Watch w : INSTANCE.watches) w.removed = true;
            INSTANCE.docs.clear();
            INSTANCE.watches.clear();
        }
    }

    public CollectionReference collection(String path) { return new CollectionReference(this, checkPath(path, 1)); }

    public DocumentReference document(String path) { return new DocumentReference(this, checkPath(path, 0)); }

    static String checkPath(String path, int parity) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Provided path must not be empty.");
        String p = path.replaceAll("^/+|/+$", "");
        if (p.contains("//") || p.split("/").length % 2 != parity)
            throw new IllegalArgumentException("Invalid " + (parity == 1 ? "collection" : "document") + " reference: " + path);
        return p;
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 20; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    // ---- writes ----

    synchronized Task<Void> set(String path, Object data, boolean merge) {
        Object before;
        try {
            Map<String, Object> in = Mapper.toMap(data);
            HashMap<String, Object> old = docs.get(path);
            before = copy(old);
            HashMap<String, Object> doc = merge && old != null ? old : new HashMap<>();
            mergeInto(doc, in, merge);
            docs.put(path, doc);
        } catch (RuntimeException e) { return Tasks.forException(e); }
        changed(path, before);
        // Completes at once and never fails for lack of network; the library's write task finishes
        // only when the backend acknowledges it.
        return Tasks.forResult(null);
    }

    synchronized Task<Void> update(String path, Map<String, Object> fields) {
        HashMap<String, Object> doc = docs.get(path);
        if (doc == null) return Tasks.forException(new FirebaseFirestoreException(
                "NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        Object before = copy(doc);
        try {
            for (Map.Entry<String, Object> e : Mapper.toMap(fields).entrySet()) {
                // Keys such as "a..b" or ".a" give empty segments that become map keys here; the
                // library throws IllegalArgumentException for such field paths.
                String[] parts = e.getKey().split("\\.");
                Map<String, Object> m = doc;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = m.get(parts[i]);
                    if (!(next instanceof Map)) { next = new HashMap<String, Object>(); m.put(parts[i], next); }
                    m = cast(next);
                }
                putValue(m, parts[parts.length - 1], e.getValue());
            }
        } catch (RuntimeException e) { return Tasks.forException(e); }
        changed(path, before);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> delete(String path) {
        HashMap<String, Object> before = docs.remove(path);
        if (before != null) changed(path, before);
        return Tasks.forResult(null);
    }

    private static void mergeInto(Map<String, Object> doc, Map<String, Object> in, boolean merge) {
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object v = e.getValue(), cur = doc.get(e.getKey());
            if (merge && v instanceof Map && cur instanceof Map) mergeInto(cast(cur), cast(v), true);
            else putValue(doc, e.getKey(), v);
        }
    }

    private static void putValue(Map<String, Object> m, String key, Object v) {
        Object n = v;
        if (v instanceof FieldValue) n = apply((FieldValue) v, m.get(key));
        else if (v instanceof Map) {
            HashMap<String, Object> sub = new HashMap<>();
            for (Map.Entry<String, Object> e : FirebaseFirestore.<Map<String, Object>>cast(v).entrySet()) putValue(sub, e.getKey(), e.getValue());
            n = sub;
        }
        if (n == DELETE) m.remove(key); else m.put(key, n);
    }

    private static Object apply(FieldValue f, Object cur) {
        switch (f.kind) {
            // Removes the field in every kind of write; the library allows delete() only in
            // update() or a merging set, and throws for a plain set.
            case DELETE: return DELETE;
            // Uses the device clock at once; the library's snapshots show null by default until
            // the server sets the time.
            case SERVER_TIMESTAMP: return Timestamp.now();
            case INCREMENT:
                Number n = (Number) f.args[0];
                if (!(cur instanceof Number)) return norm(n);
                // Long sums wrap on overflow here; Firestore clamps integer increments at the long
                // range.
                if (cur instanceof Long && n instanceof Long) return (Long) cur + (Long) n;
                return ((Number) cur).doubleValue() + n.doubleValue();
            default:
                ArrayList<Object> list = cur instanceof List ? new ArrayList<>((List<?>) cur) : new ArrayList<>();
                for (Object a : f.args) {
                    Object x = norm(a);
                    if (f.kind == FieldValue.Kind.ARRAY_REMOVE) { while (indexOf(list, x) >= 0) list.remove(indexOf(list, x)); }
                    else if (indexOf(list, x) < 0) list.add(x);
                }
                return list;
        }
    }

    private static int indexOf(List<Object> list, Object x) {
        for (int i = 0; i < list.size(); i++) if (compare(list.get(i), x) == 0) return i;
        return -1;
    }

    // ---- values ----

    static Object norm(Object v) { return Mapper.ser(v, false); }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) { return (T) o; }

    static Object copy(Object v) {
        if (v instanceof Map) {
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<String, Object> e : FirebaseFirestore.<Map<String, Object>>cast(v).entrySet()) m.put(e.getKey(), copy(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            ArrayList<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(copy(o));
            return l;
        }
        return v;
    }

    static Object getField(Map<String, Object> data, String path) {
        Object cur = data;
        for (String p : path.split("\\.")) {
            if (!(cur instanceof Map)) return null;
            cur = ((Map<?, ?>) cur).get(p);
        }
        return cur;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof GeoPoint) return 7;
        if (v instanceof List) return 8;
        return 9;
    }

    static boolean sameType(Object a, Object b) { return rank(a) == rank(b); }

    /** Firestore's value ordering: by type, then by value. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0: return 0;
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Double.compare sorts NaN last and -0.0 before 0.0; Firestore sorts NaN before all
            // numbers and treats the two zeros as equal.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 6: return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 7: return ((GeoPoint) a).compareTo((GeoPoint) b);
            case 8: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default: {
                TreeMap<String, Object> ma = new TreeMap<>(FirebaseFirestore.<Map<String, Object>>cast(a));
                TreeMap<String, Object> mb = new TreeMap<>(FirebaseFirestore.<Map<String, Object>>cast(b));
                List<String> ka = new ArrayList<>(ma.keySet()), kb = new ArrayList<>(mb.keySet());
                for (int i = 0; i < Math.min(ka.size(), kb.size()); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c == 0) c = compare(ma.get(ka.get(i)), mb.get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
        }
    }

    // ---- listeners ----

    abstract static class Watch {
        Object last;
        boolean removed;
        abstract Object compute();
        abstract void deliver(Object prev, Object now);
    }

    synchronized ListenerRegistration watch(final Watch w) {
        w.last = w.compute();
        watches.add(w);
        post(w, null, w.last);
        return () -> { synchronized (FirebaseFirestore.this) { w.removed = true; watches.remove(w); } };
    }

    /** Tells the listeners of a write to path, then runs the server's triggers on it. */
    private void changed(String path, Object before) {
        for (Watch w : new ArrayList<>(watches)) {
            Object now = w.compute();
            if (!now.equals(w.last)) { post(w, w.last, now); w.last = now; }
        }
        ServerTriggers.written(this, path, cast(before), docs.get(path));
    }

    private void post(final Watch w, final Object prev, final Object now) {
        main.post(() -> { if (!w.removed) w.deliver(prev, now); });
    }
}
