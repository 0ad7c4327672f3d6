/*
 * Provides package-level helpers for Map implementations: equality by entry sets, text in the form
 * {k=v, k=v}, and shared functions that pull the key or value out of an entry. Each helper reads
 * only its arguments and keeps no state.
 */
package app.util.map;

import java.util.Map;
import java.util.Set;

public abstract class MapUtils {
    /**
     * Identity is checked first. After that, any Map whose entry set equals this one counts as
     * equal, whatever its class. A null or non-Map argument fails instanceof and returns false.
     */
    static boolean mapEquals(Map<?,?> this_, Object obj) {
        if (this_ == obj) {
            return true;
        } else if (obj instanceof Map) {
            Map<?,?> that = (Map<?,?>)obj;
            return this_.entrySet().equals(that.entrySet());
        } else {
            return false;
        }
    }

    static l3.c_2 keyExtractor() {
        return MapUtils.EntryAccessor.KEY;
    }

    static String mapToString(Map<?,?> this_) {
        // The entry count is passed to g_2.a, which supplies the builder. An empty map produces
        // "{}".
        StringBuilder s = g_2.a(this_.size());
        s.append('{');

        // The first flag puts ", " only between entries. For the entries a→1 and b→2 the result is
        // "{a=1, b=2}".
        boolean first = true;

        Set<?> entries = this_.entrySet();
        for (Object entry : entries) {
            if (first) {
                first = false;
            } else {
                s.append(", ");
            }

            Map.Entry<?, ?> entry1 = (Map.Entry<?, ?>) entry;
            Object key = entry1.getKey();
            s.append(key);

            s.append('=');

            Object value = entry1.getValue();
            s.append(value);
        }

        s.append('}');

        return s.toString();
    }

    static l3.c_2 valueExtractor() {
        return EntryAccessor.VALUE;
    }

    /**
     * Holds two stateless constants that implement l3.c_2. apply casts its argument to Map.Entry,
     * so passing anything else throws ClassCastException.
     */
    private enum EntryAccessor implements l3.c_2 {
        KEY {
            @Override
            public Object apply(Object o) {
                return this.extract((Map.Entry<?, ?>) o);
            }

            Object extract(Map.Entry<?, ?> entry) {
                return entry.getKey();
            }
        },
        VALUE {
            @Override
            public Object apply(Object o) {
                return this.extract((Map.Entry<?, ?>) o);
            }

            Object extract(Map.Entry<?, ?> entry) {
                return entry.getValue();
            }
        }
    }
}
