/*
 * Single holder, shared across the process, for the floating player window: MenuOpenListener fills
 * it when ePlayer hands its player, request headers, track selector, selection parameters and
 * server list to an overlay view, and clear resets those playback fields to their empty defaults.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The floating player window: its view and the player it carries while ePlayer is away.
 */
public final class FloatingPlayerState {

    private static final FloatingPlayerState INSTANCE = new FloatingPlayerState();

    public WindowManager windowManager;
    public View floatingView;
    public ExoPlayer player;
    public String[] headerPairs = {};
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters parameters;
    public ArrayList<HashMap<String, Object>> servers = new ArrayList<>();
    /**
     * -1 means no server is selected.
     */
    public int serverIndex = -1;

    public static FloatingPlayerState getInstance() {
        return INSTANCE;
    }

    /**
     * clear leaves the window manager and floating view as they are, so removing the overlay
     * window is up to the caller.
     */
    public void clear() {
        player = null;
        headerPairs = new String[] {};
        trackSelector = null;
        parameters = null;
        servers = new ArrayList<>();
        serverIndex = -1;
    }
}
