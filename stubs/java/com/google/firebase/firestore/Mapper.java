// Stand-in for Cloud Firestore's class mapper: Java/Kotlin objects to stored values and back (getters, setters, fields).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class Mapper {
    private Mapper() {}

    static Map<String, Object> toMap(Object o) {
        Object m = ser(o, true);
        if (!(m instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was " + o);
        return FirebaseFirestore.cast(m);
    }

    /** A value as Firestore stores it: Long/Double numbers, Timestamp for Date, HashMap for maps and objects, ArrayList for lists. */
    static Object ser(Object v, boolean allowFieldValue) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp || v instanceof GeoPoint
                || v instanceof DocumentReference) return v;
        if (v instanceof FieldValue) {
            if (allowFieldValue) return v;
            throw new IllegalArgumentException("Invalid data. FieldValue is not supported inside arrays or queries");
        }
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        // Any other Number, such as a Short or BigDecimal, is cut to a long here. Firestore's own
        // mapper rejects number types other than int, long, float and double.
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        // Any Iterable, a Set included, becomes a list here. Firestore's mapper accepts only Lists
        // and throws for other collections.
        if (v instanceof Iterable) {
            ArrayList<Object> l = new ArrayList<>();
            for (Object o : (Iterable<?>) v) l.add(ser(o, false));
            return l;
        }
        if (v.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        HashMap<String, Object> out = new HashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), ser(e.getValue(), allowFieldValue));
            }
            return out;
        }
        Class<?> c = v.getClass();
        try {
            for (Method m : c.getMethods()) {
                String name = getterName(m);
                if (name == null) continue;
                Object val = m.invoke(v);
                Field f = field(c, name);
                if (val == null && (m.isAnnotationPresent(ServerTimestamp.class) || f != null && f.isAnnotationPresent(ServerTimestamp.class)))
                    val = allowFieldValue ? FieldValue.serverTimestamp() : Timestamp.now();
                out.put(name, ser(val, allowFieldValue));
            }
            for (Field f : c.getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) out.put(f.getName(), ser(f.get(v), allowFieldValue));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (out.isEmpty()) throw new IllegalArgumentException("No properties to serialize found on class " + c.getName());
        return out;
    }

    private static String getterName(Method m) {
        String n = m.getName();
        int p = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
        if (p == 0 || n.length() == p || m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())
                || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class || m.isBridge() || m.isSynthetic()) return null;
        return propName(n.substring(p));
    }

    private static String propName(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) return f;
        return null;
    }

    /** A stored value converted to the given type, as DocumentSnapshot.toObject does. */
    static Object de(Object v, Type t) {
        if (t instanceof WildcardType) return de(v, ((WildcardType) t).getUpperBounds()[0]);
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Class<?> raw = (Class<?>) p.getRawType();
            if (v == null) return null;
            if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
                ArrayList<Object> l = new ArrayList<>();
                for (Object o : (Iterable<?>) expect(v, Iterable.class, raw)) l.add(de(o, p.getActualTypeArguments()[0]));
                return l;
            }
            if (Map.class.isAssignableFrom(raw)) {
                HashMap<String, Object> m = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(v, Map.class, raw)).entrySet())
                    m.put((String) e.getKey(), de(e.getValue(), p.getActualTypeArguments()[1]));
                return m;
            }
            return de(v, raw);
        }
        // Other types, such as a generic array type, get a plain copy of the stored value here.
        // Firestore's mapper rejects generic arrays.
        if (!(t instanceof Class)) return FirebaseFirestore.copy(v);
        Class<?> c = (Class<?>) t;
        if (v == null) return null;
        if (c == Object.class || Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c) && c.isInstance(v))
            return FirebaseFirestore.copy(expect(v, c, c));
        if (c == String.class) return expect(v, String.class, c);
        if (c == Boolean.class || c == boolean.class) return expect(v, Boolean.class, c);
        // A long outside the int range is cut by intValue() here, so 4294967297 gives 1.
        // Firestore's mapper throws for values outside the 32-bit range.
        if (c == Integer.class || c == int.class) return ((Number) expect(v, Number.class, c)).intValue();
        if (c == Long.class || c == long.class) return ((Number) expect(v, Number.class, c)).longValue();
        if (c == Double.class || c == double.class) return ((Number) expect(v, Number.class, c)).doubleValue();
        if (c == Float.class || c == float.class) return ((Number) expect(v, Number.class, c)).floatValue();
        if (c == Timestamp.class) return v instanceof Date ? new Timestamp((Date) v) : expect(v, Timestamp.class, c);
        if (c == Date.class) return v instanceof Timestamp ? ((Timestamp) v).toDate() : expect(v, Date.class, c);
        if (c.isEnum()) {
            for (Object e : c.getEnumConstants()) if (((Enum<?>) e).name().equals(v)) return e;
            throw new RuntimeException("Could not find enum value of " + c.getName() + " for value \"" + v + "\"");
        }
        if (c.isInstance(v)) return v;
        return bean(FirebaseFirestore.<Map<String, Object>>cast(expect(v, Map.class, c)), c);
    }

    private static Object expect(Object v, Class<?> want, Class<?> target) {
        if (!want.isInstance(v))
            throw new RuntimeException("Could not deserialize object. Failed to convert value of type " + v.getClass().getName() + " to " + target.getSimpleName());
        return v;
    }

    static <T> T bean(Map<String, Object> data, Class<T> c) {
        try {
            Constructor<T> ctor;
            try { ctor = c.getDeclaredConstructor(); } catch (NoSuchMethodException e) {
                throw new RuntimeException("Could not deserialize object. Class " + c.getName() + " does not define a no-argument constructor.");
            }
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            HashMap<String, Method> setters = new HashMap<>();
            HashMap<String, Field> fields = new HashMap<>();
            for (Method m : c.getMethods()) {
                String n = m.getName();
                if (n.startsWith("set") && n.length() > 3 && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()) && !m.isBridge())
                    setters.put(propName(n.substring(3)), m);
                String g = getterName(m);
                Field f = g == null ? null : field(c, g);
                if (f != null) fields.put(g, f);
            }
            for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers())) fields.put(f.getName(), f);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method s = setters.get(e.getKey());
                Field f = fields.get(e.getKey());
                Type type = s != null ? s.getGenericParameterTypes()[0] : f != null ? f.getGenericType() : null;
                if (type == null) continue;
                Object val = de(e.getValue(), type);
                if (val == null && type instanceof Class && ((Class<?>) type).isPrimitive()) continue;
                if (s != null) s.invoke(obj, val);
                else { f.setAccessible(true); f.set(obj, val); }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + c.getName(), e);
        }
    }
}
