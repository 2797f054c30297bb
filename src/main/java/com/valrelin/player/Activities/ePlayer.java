/*
 * A full-screen stream player activity that plays one of several servers either in ExoPlayer or,
 * when a server's headers ask for it, in a WebView that answers requests matching a block list
 * with empty bodies. loadIntentData parses the server list from the intent, or takes the intent's
 * data URI as the only stream, and hands over to populateServers. populateServers builds one
 * button per server and calls selectServer, which copies the chosen entry's URL, headers, user
 * agent and DRM fields into static fields before startPlayback builds a player from them. Playback
 * position, item index, play-when-ready flag and track selection live in fields that
 * savePlayerState and releasePlayer fill, that lifecycle callbacks and onSaveInstanceState keep,
 * and that startPlayback seeks back to. PlayerEventListener answers errors by retrying the current
 * server once and then moving on to the next one, wrapping around the list.
 */
package com.valrelin.player.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.gson.Gson;
import com.valrelin.player.R;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionRunnable;
import unnamed.MenuOpenListener;
import unnamed.EntryComparator;
import unnamed.ViewAnimator;
import unnamed.PrimaryAdProvider;
import unnamed.DrmSessionProvider;
import unnamed.ShareButtonListener;
import unnamed.PrefKeys;
import unnamed.PrivacyClickListener;
import unnamed.ControlsVisibilityListener;
import unnamed.SpeedClickListener;
import unnamed.PlayerSession;
import unnamed.BlockListLoader;
import unnamed.MimeTypeResolver;
import unnamed.UrlBlockList;
import unnamed.TransitionHelper;
import unnamed.StartAction;
import unnamed.SecondaryAdProvider;
import unnamed.FloatingPlayerState;
import unnamed.ViewUtils;
import unnamed.AppPreferences;
import unnamed.ActionCallback;
import unnamed.WrappedRunnable;
import unnamed.ServerFocusListener;
import unnamed.HeaderUtils;
import unnamed.WebPageAction;
import unnamed.DelayedPoster;
import unnamed.CreateAction;
import unnamed.LoadingTimeoutAction;
import unnamed.TrackSelectionHelper;
import unnamed.ServerTouchListener;
import unnamed.AdManagerFactory;
import unnamed.PreferenceStore;

public class ePlayer extends AppCompatActivity {

    /**
     * Bundle keys for the four values that onSaveInstanceState writes and onCreate reads back;
     * KEY_POSITION is also handed to the EntryComparator that sorts the server list.
     */
    public static final String KEY_TRACK_SELECTION_PARAMETERS = PrefKeys.get("");
    public static final String KEY_WINDOW_INDEX = PrefKeys.get("");
    public static final String KEY_POSITION = PrefKeys.get("");
    public static final String KEY_PLAY_WHEN_READY = PrefKeys.get("");
    /**
     * Server list from the intent, one map of fields per server, read through PrefKeys keys; a
     * server's position in this list is the tag of its button and the value of serverIndex.
     */
    public ArrayList<HashMap<String, Object>> serverEntries = new ArrayList<>();
    /**
     * Filled by populateServers only when there are two or more servers, indexed the same way as
     * serverEntries.
     */
    public TextView[] serverButtons = {};
    public StyledPlayerView playerView;
    public WebView webView;
    public LinearLayout topBar;
    public LinearLayout serverContainer;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public ImageButton pipButton;
    public ImageButton fullscreenButton;
    public ImageButton ratioButton;
    public ImageButton castButton;
    public ImageButton speedButton;
    public ImageButton volumeButton;
    public ListView listView;
    public PopupWindow popupWindow;
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;
    public AppPreferences preferences;
    public PlayerSession playerSession;
    public boolean resumed;
    /**
     * Index of the server being played, shared by serverEntries and serverButtons.
     */
    public int serverIndex = 0;
    /**
     * -1 means none; any other value is a server index taken from the floating player, which
     * selectServer uses once in place of the button it was given and then resets to -1.
     */
    public int pendingServerIndex = -1;
    /**
     * Passed to setVolume and also chooses the volume icon: below 1 shows the muted icon.
     */
    public int volumeLevel = 1;
    /**
     * Position in ms captured in onPause or when the floating player is adopted; startPlayback
     * seeks to it when it is above 0.
     */
    public int savedPosition = 0;
    /**
     * Set by the first playback error on a server and cleared when the listener moves on to
     * another server; while it is set, startPlayback gives the media item an explicit MIME type.
     */
    public boolean retryingServer = false;
    public boolean hasError = false;
    public PreferenceStore preferenceStore;
    public AdManagerFactory adManager;
    public ViewAnimator uiHelper;
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters trackSelectionParameters;
    public Tracks trackInfo;
    public ExoPlayer exoPlayer;
    /**
     * Together with the next two fields, the last known item index, position and play flag; -1 and
     * C.TIME_UNSET mean no start position is known.
     */
    public int currentWindowIndex = 0;
    public long currentPositionMs = 0L;
    public boolean playWhenReady = false;
    /**
     * True while the overlay permission screen is open, so onPause and onStop do not release the
     * player.
     */
    public boolean awaitingOverlayPermission = false;
    public boolean loadingShown = false;
    /**
     * Headers of the current server, given to the HTTP data source as default request properties
     * once the user-agent entry has been taken out.
     */
    public HashMap requestHeaders = new HashMap();
    /**
     * Static stream settings that every server selection overwrites and that startPlayback reads.
     */
    public static String[] headerPairs = {};
    public static String userAgent = "";
    public static String streamUrl = "";
    public static String drmLicenseUrl = "";
    public static String drmScheme = "";
    /**
     * Posted five seconds after each showLoadingDialog call.
     */
    public final LoadingTimeoutAction hideRunnable = new LoadingTimeoutAction(this, 3);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * URL to block decision; a concurrent map because WebView calls shouldInterceptRequest on a
     * background thread.
     */
    public final Map blockedUrlCache = new ConcurrentHashMap();

    /**
     * Shows the top bar and spinner while a page loads and hides them when it finishes; requests
     * it decides to block get an empty response.
     */
    public final class AdBlockWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            topBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            topBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
            boolean isBlocked;

            // each URL is checked against the block list only once
            if (!blockedUrlCache.containsKey(urlString)) {
                isBlocked = false;
                try {
                    // Blocked when the host is on the block list or the last path segment is in
                    // blockedUrls; a URL that cannot be parsed is logged and cached as not
                    // blocked.
                    if (UrlBlockList.isBlockedUrl(new URL(urlString).getHost())
                            || UrlBlockList.blockedUrls.contains(Uri.parse(urlString).getLastPathSegment())) {
                        isBlocked = true;
                    }
                } catch (MalformedURLException e) {
                    Log.d(PrefKeys.get(""), e.toString());
                }
                blockedUrlCache.put(urlString, isBlocked);
            } else {
                // A missing or null cache value counts as not blocked.
                isBlocked = blockedUrlCache.get(urlString) != null && (Boolean) blockedUrlCache.get(urlString);
            }

            WebResourceResponse response;
            // Three fixed substrings force a block on top of the block-list result, whatever the
            // cache says.
            boolean shouldBlock = urlString.contains(PrefKeys.get("")) || isBlocked ||
                    urlString.contains(PrefKeys.get("")) || urlString.contains(PrefKeys.get(""));
            if (shouldBlock) {
                // The empty stream ends the request without a network load; MIME type and encoding
                // come from PrefKeys.
                response = new WebResourceResponse(PrefKeys.get(""), PrefKeys.get(""),
                        new ByteArrayInputStream("".getBytes()));
            } else {
                // The default WebViewClient returns null here, so WebView loads the resource
                // itself.
                response = super.shouldInterceptRequest(view, urlString);
            }
            return response;
        }
    }

    /**
     * Keeps track selection and position in fields before release so the next startPlayback can
     * restore them; does nothing when no player exists.
     */
    public final void releasePlayer() {
        if (exoPlayer != null) {
            trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
            savePlayerState();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public final void savePlayerState() {
        if (exoPlayer != null) {
            playWhenReady = exoPlayer.getPlayWhenReady();
            currentWindowIndex = exoPlayer.getCurrentMediaItemIndex();
            // Clamped so a negative content position is stored as 0.
            currentPositionMs = Math.max(0L, exoPlayer.getContentPosition());
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The transition is applied after super.finish().
        TransitionHelper.apply(this, PrefKeys.get(""));
    }

    @Override
    public final void onBackPressed() {
        // Clears the static stream fields and server list before finishing, so they do not carry
        // over to the next launch of the activity.
        resetPlayer();
        finish();
    }

    /**
     * Clears the stream URL, servers, index and headers, then stops and releases the player;
     * exoPlayer is null afterwards whether or not a player existed.
     */
    public final void resetPlayer() {
        streamUrl = "";
        serverEntries.clear();
        serverIndex = 0;
        requestHeaders.clear();
        headerPairs = new String[]{};

        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.prepare();
            exoPlayer.stop();

            releasePlayer();
        }
        exoPlayer = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.player_view);

        uiHelper = new ViewAnimator(this);

        preferenceStore = new PreferenceStore(this);
        playerSession = new PlayerSession(this);
        preferences = new AppPreferences(this);
        playerView = findViewById(R.id.player_view);
        webView = findViewById(R.id.web_view);
        ViewUtils.applyWindow(this);
        progressBar = findViewById(R.id.progress_bar);
        topBar = findViewById(R.id.playerview_top_bar);
        ViewUtils.prepare();

        serverContainer = findViewById(R.id.player_servers);
        backButton = findViewById(R.id.player_back);
        FrameLayout bottomBar = playerView.findViewById(R.id.exo_bottom_bar);
        settingsButton = bottomBar.findViewById(R.id.exo_video_settings);
        fullscreenButton = bottomBar.findViewById(R.id.exo_fullscreen);
        ratioButton = bottomBar.findViewById(R.id.exo_ratio);
        castButton = bottomBar.findViewById(R.id.exo_caster);
        ViewUtils.attach(preferences);
        pipButton = bottomBar.findViewById(R.id.exo_pip);
        speedButton = bottomBar.findViewById(R.id.exo_speed);
        ViewUtils.applyWindow(this);
        volumeButton = bottomBar.findViewById(R.id.exo_volume);

        // The local dialog is set up completely (transparent decor, layout, cancel button, not
        // cancelable) before it is stored in the field of the same name.
        AlertDialog loadingDialog = new AlertDialog.Builder(this).create();
        try {
            loadingDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_load, null);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        messageTextView.setText(R.string.loading_ad);
        Button cancelButton = dialogView.findViewById(R.id.cancel);
        ViewAnimator.setRoundedBackground(cancelButton, 20, Color.BLACK);
        ViewAnimator.setClickEffect(cancelButton, Color.BLACK, Color.BLACK);
        cancelButton.setOnClickListener(new PrivacyClickListener(loadingDialog, this, 1));
        loadingDialog.setView(dialogView);
        loadingDialog.setCancelable(false);
        this.loadingDialog = loadingDialog;

        AdManagerFactory manager;
        // The shared AdManagerFactory instance is created once per process, but on every onCreate
        // its preferences and both providers are replaced by ones bound to this activity.
        synchronized (AdManagerFactory.class) {
            if (AdManagerFactory.instance == null) {
                AdManagerFactory.instance = new AdManagerFactory();
            }
            AdManagerFactory.preferences = new AppPreferences(this);
            PrimaryAdProvider primaryProvider;
            synchronized (PrimaryAdProvider.class) {
                primaryProvider = new PrimaryAdProvider(this);
            }
            AdManagerFactory.primaryProvider = primaryProvider;
            SecondaryAdProvider secondaryProvider;
            synchronized (SecondaryAdProvider.class) {
                secondaryProvider = new SecondaryAdProvider(this);
            }
            AdManagerFactory.secondaryProvider = secondaryProvider;
            manager = AdManagerFactory.instance;
        }
        adManager = manager;
        try {
            // Restores what onSaveInstanceState wrote; on a fresh start playback begins at once
            // with no item index and an unset position, so startPlayback does not seek.
            if (savedInstanceState != null) {
                trackSelectionParameters = DefaultTrackSelector.Parameters.CREATOR.fromBundle(savedInstanceState.getBundle(KEY_TRACK_SELECTION_PARAMETERS));
                playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
                currentWindowIndex = savedInstanceState.getInt(KEY_WINDOW_INDEX);
                currentPositionMs = savedInstanceState.getLong(KEY_POSITION);
            } else {
                trackSelectionParameters = new TrackSelectionParameters.Builder(this).build();
                playWhenReady = true;
                currentWindowIndex = -1;
                currentPositionMs = C.TIME_UNSET;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All eight bar buttons get the same transparent click effect and a MenuOpenListener built
        // with the same arguments.
        ImageButton[] imageButtons = {settingsButton, ratioButton, fullscreenButton, castButton,
                backButton, pipButton, speedButton, volumeButton};
        for (ImageButton imageButton : imageButtons) {
            ViewAnimator.setClickEffect(imageButton, Color.TRANSPARENT, Color.TRANSPARENT);
            imageButton.setOnClickListener(new MenuOpenListener(this, 3));
        }
        // the controller hides exo_fullscreen when it has no full-screen listener of its own
        fullscreenButton.setVisibility(View.VISIBLE);
        playerView.setControllerVisibilityListener(new ControlsVisibilityListener(this));
        // Returning false leaves the touch unconsumed, so the player view still handles it after
        // the top bar toggle.
        playerView.setOnTouchListener((view, event) -> {
            onPlayerTouch(this, event);
            return false;
        });

        new Thread(new ActionRunnable(this, 7)).start();
        // The last of the four stored values defaults to true when it has never been saved.
        preferenceStore.configure(preferences.getString(PrefKeys.get(""), ""),
                preferences.getString(PrefKeys.get(""), ""),
                preferences.getString(PrefKeys.get(""), ""),
                preferences.getBoolean(PrefKeys.get(""), true));

        // Posting defers the rest of startup until after onCreate has returned.
        DelayedPoster poster = new DelayedPoster();
        poster.setup(mainHandler, this, new CreateAction(this));
        mainHandler.post(poster);
        try {
            // Only logged if it fails, so a progress bar without an indeterminate drawable does
            // not stop onCreate.
            progressBar.getIndeterminateDrawable().setColorFilter(0xFFC29C31, PorterDuff.Mode.MULTIPLY);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old player is released and the start position reset, so the new intent plays from
        // its default position; setIntent makes getIntent return the new intent.
        releasePlayer();

        playWhenReady = true;
        currentWindowIndex = -1;
        currentPositionMs = C.TIME_UNSET;
        savedPosition = 0;

        loadingShown = false;
        setIntent(intent);
    }

    @Override
    public final void onStart() {
        awaitingOverlayPermission = false;
        // From API 24 startup is posted here; onResume posts it instead on older APIs or whenever
        // no player exists.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            resumed = true;
            DelayedPoster poster = new DelayedPoster();
            poster.setup(mainHandler, this, new StartAction(this, 1));
            mainHandler.post(poster);
        }
        super.onStart();
    }

    /**
     * Only errors, playback-state changes and track changes have code; every other callback is
     * empty.
     */
    public final class PlayerEventListener implements Player.Listener {
        @Override
        public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public final void onEvents(Player player, Player.Events events) {
        }

        @Override
        public final void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        @Override
        public final void onAudioSessionIdChanged(int audioSessionId) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean enabled) {
        }

        @Override
        public final void onVolumeChanged(float volume) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public final void onAvailableCommandsChanged(Player.Commands commands) {
        }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        @Override
        public final void onVideoSizeChanged(VideoSize videoSize) {
        }

        @Override
        public final void onRenderedFirstFrame() {
        }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean enabled) {
        }

        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public final void onCues(List<Cue> cues) {
        }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        public final void onMetadata(Metadata metadata) {
        }

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onCues(CueGroup cueGroup) {
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
            // playback fell behind the live window: restart at the default position
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                exoPlayer.seekToDefaultPosition(exoPlayer.getCurrentMediaItemIndex());
                exoPlayer.prepare();
                return;
            }

            // first failure retries the current server, the next one moves on
            if (!retryingServer) {
                retryingServer = true;
                // populateServers rebuilds the buttons and plays serverIndex again, and because
                // retryingServer is now set, startPlayback gives the item a MIME type from
                // MimeTypeResolver.
                populateServers(serverIndex);
                return;
            }

            if (serverEntries != null && serverButtons != null && serverEntries.size() > 0) {
                if (serverButtons.length > 0) {
                    // Wraps around: with 3 buttons and serverIndex 2, next is 3, which is greater
                    // than 2, so server 0 is selected.
                    int next = serverIndex + 1;
                    retryingServer = false;
                    if (next > serverButtons.length - 1) {
                        next = 0;
                    }
                    serverIndex = next;
                    selectServer(serverButtons[next]);
                    return;
                }
            }

            // Reached when there is no server list or no buttons, so there is nothing to move on
            // to; the spinner stops.
            progressBar.setVisibility(View.GONE);
            updateSettingsButton();
        }

        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            // Each state change refreshes the settings button and the saved position; the spinner
            // shows only while buffering.
            updateSettingsButton();
            savePlayerState();
            if (Player.STATE_BUFFERING == playbackState) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (Player.STATE_READY == playbackState) {
                progressBar.setVisibility(View.GONE);
            } else if (Player.STATE_ENDED == playbackState) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onTracksChanged(Tracks tracks) {
            updateSettingsButton();
            // Stores the newest Tracks object; the same reference again is ignored.
            if (tracks == trackInfo) {
                return;
            }
            trackInfo = tracks;
        }
    }

    @Override
    public final void onResume() {
        awaitingOverlayPermission = false;
        // Counterpart of onStart: on API 23 and below, or whenever no player exists, the
        // ActionCallback startup is posted here.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || exoPlayer == null) {
            resumed = true;
            DelayedPoster poster = new DelayedPoster();
            poster.setup(mainHandler, this, new ActionCallback(this, 5));
            mainHandler.post(poster);
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Position is taken before any release; on API 23 and below the player is released here
        // unless the overlay permission screen is pending, and a GL surface is paused first, while
        // newer APIs keep playing until onStop.
        savedPosition = exoPlayer != null ? (int) exoPlayer.getCurrentPosition() : 0;
        if (Util.SDK_INT <= Build.VERSION_CODES.M && !awaitingOverlayPermission) {
            if (playerView != null) {
                if (playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                    ((GLSurfaceView) playerView.getVideoSurfaceView()).onPause();
                }
            }
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (exoPlayer != null) {
            // The live player's selection wins over the stored one; savePlayerState then refreshes
            // the three playback fields before they are written.
            trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
        }
        savePlayerState();
        outState.putBundle(KEY_TRACK_SELECTION_PARAMETERS, trackSelectionParameters.toBundle());
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW_INDEX, currentWindowIndex);
        outState.putLong(KEY_POSITION, currentPositionMs);
    }

    @Override
    public final void onStop() {
        // Releases the player once the activity is hidden, except while waiting for the overlay
        // permission.
        if ((exoPlayer != null) && !awaitingOverlayPermission) {
            releasePlayer();
        }
        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The user leaving through home releases the player right away.
        if (exoPlayer != null) {
            releasePlayer();
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Every setIntent clears loadingShown, including the call made from onNewIntent.
        loadingShown = false;
    }

    /**
     * Picks a path by list size: no entries plays whatever streamUrl already holds, one entry
     * copies its fields into the stream fields and plays without buttons, and more builds a button
     * for each entry and selects startIndex.
     */
    public final void populateServers(int startIndex) {
        progressBar.setVisibility(View.VISIBLE);
        serverContainer.removeAllViews();
        if (serverEntries == null) {
            serverEntries = new ArrayList<>();
        }
        if (serverEntries.size() < 1) {
            startPlayback();
            return;
        }
        if (serverEntries.size() == 1) {
            HashMap<String, Object> entry = serverEntries.get(0);
            // An entry without the URL key yields an empty URL.
            streamUrl = entry.containsKey(PrefKeys.get("")) ?
                    ViewAnimator.nonNull(entry.get(PrefKeys.get(""))).toString() : "";
            requestHeaders = HeaderUtils.parse(ViewAnimator.getString(entry, PrefKeys.get(""), ""));
            headerPairs = HeaderUtils.toArray(requestHeaders);
            drmLicenseUrl = ViewAnimator.getString(entry, PrefKeys.get(""), "");
            drmScheme = ViewAnimator.getString(entry, PrefKeys.get(""), "");
            // The user agent comes in as a header and is moved into userAgent, which startPlayback
            // gives to the data source factory.
            if (requestHeaders.containsKey(PrefKeys.get(""))) {
                userAgent = (String) requestHeaders.get(PrefKeys.get(""));
                requestHeaders.remove(PrefKeys.get(""));
            }
            serverIndex = 0;
            startPlayback();
            return;
        }

        serverButtons = new TextView[serverEntries.size()];
        serverIndex = startIndex;

        int index = 0;
        for (HashMap<String, Object> entry : serverEntries) {
            View serverView = getLayoutInflater().inflate(R.layout.player_servers, null);
            TextView serverButton = serverView.findViewById(R.id.server_btn);
            serverButton.setText(ViewAnimator.nonNull(entry.get(PrefKeys.get(""))).toString());
            ViewAnimator.setRoundedBackground(serverView, 360, Color.TRANSPARENT);
            serverButton.setOnFocusChangeListener(new ServerFocusListener(serverView));
            serverButton.setOnTouchListener(new ServerTouchListener(serverView));
            // The tag holds the button's index in serverEntries; selectServer reads it back as the
            // new serverIndex.
            serverButton.setTag(Integer.valueOf(index));
            serverButton.setTextColor(Color.BLACK);
            serverButtons[index] = serverButton;
            serverButton.setOnClickListener(new ShareButtonListener(this, serverButton, 1));
            serverContainer.addView(serverView);
            index++;
        }

        // An index out of range falls back to 0 and is stored: startIndex 5 with 3 servers selects
        // the first server.
        selectServer(serverButtons[serverIndex < serverButtons.length && serverIndex > -1 ? serverIndex : (serverIndex = 0)]);
    }

    /**
     * Gives every button the unselected look, then highlights the chosen one, loads its entry's
     * stream fields and starts playback.
     */
    public final void selectServer(TextView selectedButton) {
        progressBar.setVisibility(View.VISIBLE);
        releasePlayer();

        if (serverButtons != null && serverButtons.length > 0) {
            for (TextView button : serverButtons) {
                if (button != null) {
                    ViewAnimator.setStrokedBackground(button, 360, 3, Color.WHITE, 0xD5AAAAAA);
                    button.setTextColor(Color.BLACK);
                    button.requestFocus();
                }
            }
        }

        // With a null button, the buttons are reset and the player stays released, but nothing new
        // plays.
        if (selectedButton == null) {
            return;
        }

        // a server index restored from the floating player takes precedence
        if (pendingServerIndex > -1) {
            for (TextView button : serverButtons) {
                if ((button != null) && (button.getTag() != null)
                        && ((int) button.getTag() == pendingServerIndex)) {
                    selectedButton = button;
                }
            }

            pendingServerIndex = -1;
        }
        ViewAnimator.setStrokedBackground(selectedButton, 360, 3, 0xFF791DA1, 0xFF791DA1);
        selectedButton.requestFocus();
        selectedButton.setTextColor(Color.WHITE);

        serverIndex = (int) selectedButton.getTag();
        // Cleared so a user agent from the previous server does not carry over when the new one
        // has none.
        userAgent = "";
        try {
            streamUrl = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.get(""), "");
            requestHeaders = HeaderUtils.parse(ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.get(""), ""));
            headerPairs = HeaderUtils.toArray(requestHeaders);
            drmLicenseUrl = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.get(""), "");
            drmScheme = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.get(""), "");
            if (requestHeaders.containsKey(PrefKeys.get(""))) {
                userAgent = (String) requestHeaders.get(PrefKeys.get(""));
                requestHeaders.remove(PrefKeys.get(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPlayback();
    }

    public final void startPlayback() {
        // A header whose value matches a fixed string switches to WebView mode: the player is
        // released and WebPageAction runs, right away through UrlBlockList's handler if the block
        // list is loaded, or after BlockListLoader has run if it is empty.
        if ((requestHeaders != null) && requestHeaders.containsKey(PrefKeys.get(""))
                && (ViewAnimator.nonNull(requestHeaders.get(PrefKeys.get(""))).toString()
                .equalsIgnoreCase(PrefKeys.get("")))) {
            playerView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.onResume();
            releasePlayer();
            WebPageAction callback = new WebPageAction(this, 5);
            if (UrlBlockList.blockedUrls.size() > 0) {
                UrlBlockList.mainHandler.post(new WrappedRunnable(callback, 6));
            } else {
                new BlockListLoader(this, callback).execute(new Void[]{});
            }
            return;
        }
        // Player mode: the WebView is paused and hidden, and any old player is released before a
        // new one is built.
        webView.onPause();
        playerView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        releasePlayer();

        try {
            awaitingOverlayPermission = false;

            // A floating window still on screen is removed and its references dropped.
            if (FloatingPlayerState.getInstance().windowManager != null) {
                if (FloatingPlayerState.getInstance().floatingView != null) {
                    FloatingPlayerState.getInstance().windowManager.removeView(FloatingPlayerState.getInstance().floatingView);
                    FloatingPlayerState.getInstance().windowManager = null;
                    FloatingPlayerState.getInstance().floatingView = null;
                }
            }

            // take over the player of the floating window if there is one
            if (getIntent().hasExtra(PrefKeys.get("")) && getIntent().getBooleanExtra(PrefKeys.get(""), false)
                    && FloatingPlayerState.getInstance().player != null) {
                // Takes the floating player's headers, track selection, server list and server
                // index; populateServers always ends in selectServer or startPlayback, both of
                // which release this player, so only its position, kept in savedPosition, carries
                // into the new player, and pendingServerIndex makes selectServer pick the floating
                // server.
                headerPairs = FloatingPlayerState.getInstance().headerPairs;
                userAgent = "";
                trackSelector = FloatingPlayerState.getInstance().trackSelector;
                trackSelectionParameters = FloatingPlayerState.getInstance().parameters;
                serverEntries = FloatingPlayerState.getInstance().servers;
                pendingServerIndex = FloatingPlayerState.getInstance().serverIndex;
                exoPlayer = FloatingPlayerState.getInstance().player;
                savedPosition = (int) exoPlayer.getCurrentPosition();
                FloatingPlayerState.getInstance().clear();
                populateServers(serverIndex);
                return;
            } else {
                // No hand-off: a leftover floating player is released and the shared state cleared
                // before a new player is built.
                if (FloatingPlayerState.getInstance().player != null) FloatingPlayerState.getInstance().player.release();
                FloatingPlayerState.getInstance().clear();
                trackSelector = new DefaultTrackSelector(this);
                // A local copy, so the default agent does not overwrite the static field.
                String userAgent = ePlayer.userAgent;
                if ((userAgent == null) || userAgent.equals("")) userAgent = ViewAnimator.defaultUserAgent();
                if (requestHeaders.containsKey(PrefKeys.get(""))) {
                    requestHeaders.remove(PrefKeys.get(""));
                }
                // HTTP source with the server's agent and headers and cross-protocol redirects
                // allowed, wrapped in DefaultDataSource so local URIs work too.
                DefaultHttpDataSource.Factory httpDSFactory = new DefaultHttpDataSource.Factory();
                httpDSFactory.setUserAgent(userAgent);
                httpDSFactory.setAllowCrossProtocolRedirects(true);
                httpDSFactory.setDefaultRequestProperties(requestHeaders);
                DefaultDataSource.Factory dsFactory = new DefaultDataSource.Factory(this, httpDSFactory);
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dsFactory, new DefaultExtractorsFactory());
                // DRM is set up only when the scheme matches one of three names and a license URL
                // is present.
                boolean isDrmScheme = drmScheme.equalsIgnoreCase(PrefKeys.get(""))
                        || drmScheme.equalsIgnoreCase(PrefKeys.get(""))
                        || drmScheme.equalsIgnoreCase(PrefKeys.get(""));
                if (isDrmScheme && (!drmLicenseUrl.equals(""))) {
                    mediaSourceFactory.setDrmSessionManagerProvider(new DrmSessionProvider(dsFactory));
                }
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
                playerBuilder.setMediaSourceFactory(mediaSourceFactory);
                playerBuilder.setTrackSelector(trackSelector);
                // Seek buttons step 10 s each way; release may wait up to 15 s.
                playerBuilder.setSeekBackIncrementMs(10000L);
                playerBuilder.setSeekForwardIncrementMs(10000L);
                playerBuilder.setReleaseTimeoutMs(15000L);
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                playerBuilder.setBandwidthMeter(bandwidthMeter);
                exoPlayer = playerBuilder.build();
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                // A null streamUrl gives a null URI.
                mediaItemBuilder.setUri(streamUrl != null ? Uri.parse(streamUrl) : null);
                if (retryingServer) {
                    mediaItemBuilder.setMimeType(MimeTypeResolver.resolve(streamUrl));
                }
                exoPlayer.setMediaItem(mediaItemBuilder.build());
                // Without stored parameters, fresh defaults are built and kept for the next
                // release.
                TrackSelectionParameters parameters = trackSelectionParameters;
                if (parameters == null) {
                    parameters = trackSelectionParameters = new DefaultTrackSelector.Parameters.Builder(this).build();
                }
                exoPlayer.setTrackSelectionParameters(parameters);
            }
            // Only a newly built player reaches this point, because the adopting path returns
            // early.
            exoPlayer.addListener(new PlayerEventListener());
            exoPlayer.addAnalyticsListener(new EventLogger());

            playerView.setPlayer(exoPlayer);
            playerView.setKeepScreenOn(true);
            exoPlayer.setPlayWhenReady(true);
            playerView.requestFocus();
            // The int is widened to the float volume, so 1 is full volume and 0 is silent.
            exoPlayer.setVolume(volumeLevel);

            volumeButton.setImageResource(volumeLevel < 1 ? R.drawable.ic_volume_off :
                    R.drawable.iv_volume_on);

            // A known item index restores item and position; a positive savedPosition then
            // overrides the position within the current item, e.g. index 0 at 42000 ms and then
            // savedPosition 50000 ends at 50000 ms.
            boolean haveStartPosition = currentWindowIndex != -1;

            if (haveStartPosition) {
                exoPlayer.seekTo(currentWindowIndex, currentPositionMs);
            }
            if (savedPosition > 0) {
                exoPlayer.seekTo(savedPosition);
            }
            // Saving right after the seeks makes the fields match the new player at once.
            savePlayerState();

            updateSettingsButton();
            // prepare comes last, after the media item, listeners and seeks are in place.
            exoPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the server-list extra, the JSON is parsed into maps and sorted with EntryComparator,
     * and serverIndex keeps its current value; without it, the intent's data URI becomes the only
     * stream and serverIndex is 0.
     */
    public final void loadIntentData() {
        userAgent = "";
        if (getIntent().hasExtra(PrefKeys.get(""))) {
            try {
                serverEntries = new Gson().fromJson(getIntent().getStringExtra(PrefKeys.get("")),
                        new ServerListTypeToken().getType());
            } catch (Exception e) {
                serverEntries = new ArrayList<HashMap<String, Object>>();
                e.printStackTrace();
            }
            // Gson returns null for empty input, so a null list is replaced as well; an empty list
            // makes populateServers play streamUrl as it is.
            if (serverEntries == null) serverEntries = new ArrayList<HashMap<String, Object>>();
            try {
                Collections.sort(serverEntries, new EntryComparator(KEY_POSITION));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            serverIndex = 0;
            streamUrl = (getIntent().getData() != null) ? getIntent().getData().toString() : "";
        }

        populateServers(serverIndex);
    }

    /**
     * Only ACTION_DOWN toggles: a hidden top bar is shown and the cutout mode set to short edges
     * on API 28 and up, while a visible one is hidden and the window goes immersive.
     */
    public static void onPlayerTouch(ePlayer player, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (player.topBar.getVisibility() == View.GONE) {
                player.topBar.setVisibility(View.VISIBLE);
                try {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.R) {
                        player.getWindow().getDecorView().getWindowInsetsController();
                    }
                    if (sdk >= Build.VERSION_CODES.P) {
                        player.getWindow().getAttributes()
                                .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                player.topBar.setVisibility(View.GONE);
                player.enterImmersiveMode();
            }
        }
    }

    /**
     * On API 30 and up the bars are hidden through WindowInsetsController, below that with sticky
     * immersive flags and FLAG_FULLSCREEN; the later flag set replaces the view flags on every API
     * level, and cutout mode is set on API 28 and up.
     */
    public final void enterImmersiveMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().getAttributes()
                        .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when overlays may be drawn, and always on API below 23; otherwise it starts an
     * intent built from a PrefKeys action and a URI ending in the package name, sets
     * awaitingOverlayPermission so the lifecycle callbacks keep the player, and returns false.
     */
    public final boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    awaitingOverlayPermission = true;
                    Intent intent = new Intent(PrefKeys.get(""),
                            Uri.parse(PrefKeys.get("") + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * With an ad manager, the dialog is shown if it is not already showing and an ad load is
     * started with a LoadingTimeoutAction; hideRunnable is posted five seconds later in every
     * case.
     */
    public final void showLoadingDialog() {
        try {
            if (adManager != null) {
                loadingShown = true;
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                adManager.loadAd(new LoadingTimeoutAction(this, 5));
            }
            mainHandler.postDelayed(hideRunnable, 5000L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateSettingsButton() {
        // Enabled only when a player exists and TrackSelectionHelper finds tracks in it; the
        // disabled state is tinted gray.
        settingsButton.setEnabled(exoPlayer != null && TrackSelectionHelper.hasTracks(exoPlayer));
        if (settingsButton.isEnabled()) {
            settingsButton.clearColorFilter();
        } else {
            settingsButton.setColorFilter(Color.GRAY);
        }
    }

    /**
     * Six single-entry maps from label to checked flag; the fourth starts checked.
     */
    public final class SpeedAdapter extends BaseAdapter {
        public ArrayList speedOptions = new ArrayList();

        public SpeedAdapter() {
            HashMap<String, Boolean> item1 = new HashMap<>();
            item1.put(PrefKeys.get(""), false);
            speedOptions.add(item1);

            HashMap<String, Boolean> item2 = new HashMap<>();
            item2.put(PrefKeys.get(""), false);
            speedOptions.add(item2);

            HashMap<String, Boolean> item3 = new HashMap<>();
            item3.put(PrefKeys.get(""), false);
            speedOptions.add(item3);

            HashMap<String, Boolean> item4 = new HashMap<>();
            item4.put(PrefKeys.get(""), true);
            speedOptions.add(item4);

            HashMap<String, Boolean> item5 = new HashMap<>();
            item5.put(PrefKeys.get(""), false);
            speedOptions.add(item5);

            HashMap<String, Boolean> item6 = new HashMap<>();
            item6.put(PrefKeys.get(""), false);
            speedOptions.add(item6);
        }

        @Override
        public final int getCount() {
            return speedOptions.size();
        }

        @Override
        public final Object getItem(int i) {
            return speedOptions.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // Ids are the position doubled, e.g. position 3 gives 6.
            return i * 2L;
        }

        @SuppressLint("CheckResult")
        @Override
        public final View getView(int i, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only its text, checked state and listener are set
            // again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.speed_item, null);
            }

            RadioButton speedRadio = convertView.findViewById(R.id.speed_item);

            // Each map holds one entry, so this sets the label and checked state once.
            for (Map.Entry<String, Boolean> speedEntry :
                    ((HashMap<String, Boolean>) speedOptions.get(i)).entrySet()) {
                speedRadio.setText(speedEntry.getKey());
                speedRadio.setChecked(speedEntry.getValue());
            }

            ViewAnimator.setClickEffect(speedRadio, Color.TRANSPARENT, Color.TRANSPARENT);
            // A new SpeedClickListener is bound to this adapter and row on every getView call.
            speedRadio.setOnClickListener(new SpeedClickListener(this, speedRadio));

            return convertView;
        }
    }
}
