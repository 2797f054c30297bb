/*
 * Immutable name paired with an expiry value. The no-argument form builds a placeholder that is
 * never valid.
 */
package unnamed;

public final class CacheEntry {
    public final String name;
    public final long expiresAt;

    public CacheEntry() {
        this.name = null;
        this.expiresAt = -1L;
    }

    public CacheEntry(String name, long expiresAt) {
        this.name = name;
        this.expiresAt = expiresAt;
    }

    /**
     * An entry is valid only with a non-null name and an expiry of zero or more, so the default
     * (null, -1) fails.
     */
    public final boolean isValid() {
        return this.name != null && this.expiresAt >= 0;
    }
}
