// Helper of the Firebase stand-ins (Realtime Database and Firestore; the app does not call it), after
// the real clients' class mapper: turns the app's values and model objects into the plain value model
// (String, Long, Double, Boolean, Map, List) and back. Models go through their public getters
// (getX/isX -> "x", leading capitals lower-cased) and public fields; they come back through a no-arg
// constructor, setters and fields, numbers converted to the target type, nested maps/lists/models too.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CustomClassMapper {
    private CustomClassMapper() {}

    /** Realtime Database key order: keys that are 32-bit integers first, by value, then the others as strings. */
    public static final Comparator<String> KEYS = (a, b) -> {
        Integer x = index(a), y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        return x != null ? -1 : y != null ? 1 : a.compareTo(b);
    };

    private static Integer index(String k) {
        try {
            return Integer.valueOf(k);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Value order of both databases: null, booleans, numbers, strings, then the rest. */
    public static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0 || a == null) return r;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    public static int rank(Object o) {
        return o == null ? 0 : o instanceof Boolean ? 1 : o instanceof Number ? 2 : o instanceof String ? 3 : 4;
    }

    /**
     * The plain form of a value. tree = true gives the Realtime Database form: maps are TreeMaps in key
     * order, lists become children "0", "1", ..., nulls and empty maps vanish, integral doubles are Longs.
     * Otherwise (Firestore) lists stay lists, nulls stay and doubles stay doubles.
     */
    public static Object convertToPlainJavaTypes(Object o, boolean tree) { return plain(o, tree, 0); }

    private static Object plain(Object o, boolean tree, int depth) {
        if (depth > 500) throw new DatabaseException("Exceeded maximum depth of 500, which likely indicates there's an object cycle");
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return tree && d == Math.rint(d) && Math.abs(d) < 1e18 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Character) return o.toString();
        if (o instanceof Object[]) o = java.util.Arrays.asList((Object[]) o);
        if (o instanceof Collection && !tree) {
            List<Object> l = new ArrayList<>();
            for (Object v : (Collection<?>) o) l.add(plain(v, false, depth + 1));
            return l;
        }
        Map<String, Object> m = tree ? new TreeMap<>(KEYS) : new HashMap<>();
        if (o instanceof Collection) {
            int i = 0;
            for (Object v : (Collection<?>) o) put(m, String.valueOf(i++), plain(v, true, depth + 1), true);
        } else if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(m, String.valueOf(e.getKey()), plain(e.getValue(), tree, depth + 1), tree);
        } else {
            for (Map.Entry<String, Member> e : properties(o.getClass()).entrySet()) {
                Member p = e.getValue();
                try {
                    Object v = p instanceof Method ? ((Method) p).invoke(o) : ((Field) p).get(o);
                    put(m, e.getKey(), plain(v, tree, depth + 1), tree);
                } catch (ReflectiveOperationException x) {
                    throw new DatabaseException("Failed to read " + e.getKey() + " of " + o.getClass().getName() + ": " + x.getCause());
                }
            }
        }
        return tree && m.isEmpty() ? null : m;
    }

    private static void put(Map<String, Object> m, String k, Object v, boolean tree) {
        if (v != null || !tree) m.put(k, v);
    }

    /**
     * Readable properties of a model class: public getters over public fields, by property name.
     * Getters the platform declares (e.g. Parcelable's hidden getStability) are no properties, as
     * on a device, where hidden platform members are not visible to the app.
     */
    private static Map<String, Member> properties(Class<?> c) {
        Map<String, Member> props = new TreeMap<>();
        for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) props.put(f.getName(), f);
        for (Method m : c.getMethods()) {
            String n = m.getName(), p = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : "";
            if (p.isEmpty() || m.getParameterCount() != 0 || m.getReturnType() == void.class || Modifier.isStatic(m.getModifiers())
                    || m.getDeclaringClass() == Object.class || m.getDeclaringClass().getName().startsWith("android.")) continue;
            m.setAccessible(true);
            props.put(name(p), m);
        }
        return props;
    }

    private static String name(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    /** The value converted to the given class (String, boxed/primitive numbers, Boolean, Map, List, enums, models). */
    public static <T> T convertToCustomClass(Object o, Class<T> c) { return (T) read(o, c); }

    private static Object read(Object o, Type t) {
        Class<?> c = t instanceof Class ? (Class<?>) t : t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : Object.class;
        if (c.isPrimitive()) {
            if (o == null) return c == boolean.class ? false : read(0L, c == int.class ? Integer.class : c == long.class ? Long.class
                    : c == double.class ? Double.class : c == float.class ? Float.class : c == short.class ? Short.class : Byte.class);
            c = c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c == long.class ? Long.class
                    : c == double.class ? Double.class : c == float.class ? Float.class : c == short.class ? Short.class : Byte.class;
        }
        if (o == null) return null;
        if (c == Object.class) return plainToApp(o);
        if (c == String.class || c == Boolean.class) return check(o, c);
        if (Number.class.isAssignableFrom(c)) {
            Number n = (Number) check(o, Number.class);
            return c == Integer.class ? (Object) n.intValue() : c == Long.class ? (Object) n.longValue() : c == Double.class ? (Object) n.doubleValue()
                    : c == Float.class ? (Object) n.floatValue() : c == Short.class ? (Object) n.shortValue() : c == Byte.class ? (Object) n.byteValue() : n;
        }
        if (c.isEnum()) return Enum.valueOf((Class) c, (String) check(o, String.class));
        if (Collection.class.isAssignableFrom(c)) {
            List<Object> l = new ArrayList<>();
            for (Object v : list(o)) l.add(read(v, arg(t, 0)));
            return l;
        }
        Map<String, Object> map = (Map<String, Object>) check(o, Map.class);
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) m.put(e.getKey(), read(e.getValue(), arg(t, 1)));
            return m;
        }
        return bean(map, c);
    }

    private static Object check(Object o, Class<?> c) {
        if (!c.isInstance(o)) throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to " + c.getSimpleName());
        return o;
    }

    private static Type arg(Type t, int i) {
        if (!(t instanceof ParameterizedType)) return Object.class;
        Type[] a = ((ParameterizedType) t).getActualTypeArguments();
        return a.length > i ? a[i] : Object.class;
    }

    /** A list, or a map with the keys "0", "1", ... (the Realtime Database form of a list), as a list. */
    private static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) check(o, Map.class)).entrySet()) {
            int i = Integer.parseInt(e.getKey());
            while (l.size() <= i) l.add(null);
            l.set(i, e.getValue());
        }
        return l;
    }

    /** Plain value as the app receives it from getValue(): HashMaps, and ArrayLists for index-keyed maps. */
    public static Object plainToApp(Object o) {
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<?>) o) l.add(plainToApp(v));
            return l;
        }
        if (!(o instanceof Map)) return o;
        Map<String, Object> m = (Map<String, Object>) o;
        int max = -1;
        for (String k : m.keySet()) max = index(k) == null || index(k) < 0 ? Integer.MAX_VALUE : Math.max(max, index(k));
        if (max >= 0 && max < 2 * m.size()) return plainToApp(list(m));
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), plainToApp(e.getValue()));
        return out;
    }

    private static Object bean(Map<String, Object> map, Class<?> c) {
        Map<String, AccessibleObject> setters = new LinkedHashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods())
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) setters.putIfAbsent(name(m.getName().substring(3)), m);
        }
        Map<String, Member> readable = properties(c);
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields())
                if (readable.containsKey(f.getName()) && !Modifier.isStatic(f.getModifiers())) setters.putIfAbsent(f.getName(), f);
        }
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object b = ctor.newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                AccessibleObject s = setters.get(e.getKey());
                if (s == null) continue; // no setter/field: ignored, as the real client does (it logs a warning)
                s.setAccessible(true);
                if (s instanceof Method) ((Method) s).invoke(b, read(e.getValue(), ((Method) s).getGenericParameterTypes()[0]));
                else ((Field) s).set(b, read(e.getValue(), ((Field) s).getGenericType()));
            }
            return b;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object of class " + c.getName() + ": " + e.getCause());
        }
    }
}
