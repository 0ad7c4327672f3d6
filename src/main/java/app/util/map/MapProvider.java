/*
 * Lets an implementer expose its contents as a Map with wildcard key and value types.
 */
package app.util.map;

import java.util.Map;

public interface MapProvider {
    Map<?,?> asMap();
}
