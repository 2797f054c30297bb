/*
 * Declares abstract accessors for the identity, settings and cache DAOs.
 */
package unnamed;

public abstract class DatabaseHolder extends AdsProvider {

    public abstract IdentityDao getIdentityDao();

    public abstract SettingsDao getSettingsDao();

    public abstract CacheDao getCacheDao();
}
