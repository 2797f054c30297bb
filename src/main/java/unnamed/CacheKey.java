/*
 * Immutable cache key holding a timestamp, a name and a version.
 */
package unnamed;

public final class CacheKey {

    public final long timestamp;
    public final String name;
    public final int version;

    public CacheKey(long timestamp, String name, int version) {
        this.timestamp = timestamp;
        this.name = name;
        this.version = version;
    }

    /**
     * Two keys are equal when both timestamp and version match. The name is not compared, so keys
     * that differ only by name are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean value = false;
        if (obj != null && obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            value = cacheKey.timestamp == timestamp && cacheKey.version == version;
        }
        return value;
    }

    /**
     * Uses the low 32 bits of the timestamp. This agrees with equals, because equal keys share a
     * timestamp.
     */
    @Override
    public final int hashCode() {
        return (int) timestamp;
    }
}
