/*
 * Static helpers for ePlayer's track menu. hasTracks tells whether the player's current tracks
 * include a video group. showDialog opens ExoPlayer's video track selection dialog with a title
 * from resources.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.valrelin.player.Activities.ePlayer;
import com.valrelin.player.R;

/**
 * ePlayer's settings: the choice among the stream's video tracks.
 */
public final class TrackSelectionHelper {

    public static boolean hasTracks(Player player) {
        // Returns at the first video group. A player with no tracks loaded has no groups and gives
        // false.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_VIDEO) {
                return true;
            }
        }
        return false;
    }

    public static void showDialog(ePlayer player) {
        // The dialog works on player.exoPlayer, so that field must be set when this is called.
        new TrackSelectionDialogBuilder(player, player.getString(R.string.tracks), player.exoPlayer, C.TRACK_TYPE_VIDEO)
                .build().show();
    }
}
