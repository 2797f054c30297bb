/*
 * Builds a map by calling get on each provider in the inherited providers map. The result is an
 * unmodifiable LinkedHashMap, so it keeps the providers' iteration order. Each call returns a new
 * map with freshly obtained provider values.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapCollector extends BaseMapCollector {

    public static final int DEFAULT_SIZE;

    static {
        DEFAULT_SIZE = 0;
        MapFactories.of(Collections.emptyMap());
    }

    @Override
    public final Map get() {
        int size = this.providers.size();
        // The capacity is derived from the provider count before any entries are added.
        Map linkedHashMap = new LinkedHashMap(Helpers.capacityFor(size));
        for (Map.Entry entry : (Set<Map.Entry>) this.providers.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((Provider) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(linkedHashMap);
    }

    public MapCollector(Map map) {
        super(map);
    }

    public static MapBuilder createBuilder(int number) {
        return new MapBuilder(number);
    }
}
