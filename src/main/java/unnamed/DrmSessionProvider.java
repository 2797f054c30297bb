/*
 * Gives ExoPlayer a DRM session manager for each media item, built from ePlayer's static drmScheme
 * and drmLicenseUrl rather than from the item itself, so those fields must be set before the item
 * is prepared.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.valrelin.player.Activities.ePlayer;

import java.util.UUID;

/**
 * DRM for ePlayer's current server: its scheme (widevine, playready, clearkey) and license URL.
 */
public final class DrmSessionProvider implements DrmSessionManagerProvider {

    public final DataSource.Factory factory;

    public DrmSessionProvider(DataSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Util.getDrmUuid maps a scheme name such as widevine, playready or clearkey, or a UUID
        // string, to its UUID, and gives null for anything else.
        UUID uuid = Util.getDrmUuid(ePlayer.drmScheme);
        if (uuid == null) {
            // With no known scheme the player gets a manager that supports no DRM, so protected
            // streams fail while clear ones still play.
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        // License requests go to the license URL through the data source factory passed in.
        return new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(new HttpMediaDrmCallback(ePlayer.drmLicenseUrl, factory));
    }
}
