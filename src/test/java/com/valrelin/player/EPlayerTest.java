/*
 * Drives the ePlayer activity under Robolectric against a real HTTP server on a loopback port, so
 * each test checks player behaviour through the requests that server records. serve() starts a
 * fresh server before every test and records each request's path and User-Agent in hits. open()
 * builds the activity from a JSON list of server URLs, until() and idle() advance the main
 * looper's clock, and count() queries the recorded requests. close() releases the player of every
 * controller kept in opened, then stops the server and its thread pool, so each test must add
 * every activity it builds to opened.
 */
package com.valrelin.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.valrelin.player.Activities.ePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.DrmSessionProvider;
import unnamed.EntryComparator;
import unnamed.FloatingPlayerState;
import unnamed.MimeTypeResolver;
import unnamed.PrefKeys;
import unnamed.UrlBlockList;

/** ePlayer from the start, with streams served by a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class EPlayerTest {
    // "path user-agent" of each request; a media playlist (v.m3u8) of one segment behind a playlist of one variant
    static final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    /**
     * close() releases players only for the controllers listed here, and clears the list
     * afterwards because it is static and shared by all tests.
     */
    static final List<ActivityController<ePlayer>> opened = new ArrayList<>();
    static HttpServer server;
    static ExecutorService pool;
    static String base;

    @Before
    public void serve() throws Exception {
        // hits is static, so it is emptied first; otherwise the counts would include requests from
        // earlier tests.
        hits.clear();
        // Port 0 lets the system choose a free port, so tests never collide on a fixed one; the
        // real port is read back into base after start().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a segment request that sleeps does
        // not block the playlist requests answered beside it.
        server.setExecutor(pool = Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The request is recorded before any sleep, so a segment counts as soon as it arrives;
            // a missing User-Agent header is recorded as the text null.
            hits.add(path + " " + ex.getRequestHeaders().getFirst("User-Agent"));
            try { // the segment keeps loading until the test ends: the player stays buffering, without errors
                // shutdownNow() in close() interrupts this sleep, and the handler then returns
                // without answering.
                if (path.endsWith(".ts")) Thread.sleep(10000);
            } catch (InterruptedException e) {
                return;
            }
            // Paths starting with /bad get a body that is not a playlist, so the player fails to
            // parse them; v.m3u8 gets the media playlist with its one segment s.ts, any other
            // .m3u8 gets the master playlist that points to v.m3u8, and every other path gets an
            // empty body.
            String body = path.startsWith("/bad") ? "no playlist" : path.endsWith("v.m3u8")
                    ? "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\ns.ts\n#EXT-X-ENDLIST\n" : path.endsWith(".m3u8")
                    ? "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42e01e,mp4a.40.2\"\nv.m3u8\n" : "";
            // An empty body is answered with 404 and length -1, which tells the server to send no
            // body; other bodies are sent with their exact length, and length() matches the byte
            // count because the playlists are ASCII.
            ex.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void close() {
        // Every player this test opened through open(), or added by hand, is released before its
        // server goes away.
        for (ActivityController<ePlayer> c : opened) c.get().releasePlayer();
        opened.clear();
        server.stop(0);
        // Interrupts a handler still sleeping on the segment, so no thread outlives the test.
        pool.shutdownNow();
    }

    // ePlayer opened as Main and M3Pg open it: a JSON list of servers under the extra's key
    static ActivityController<ePlayer> open(String... urls) {
        // Each URL becomes a one-entry map under the same key, and Gson turns the list into a JSON
        // array, e.g. open("/a.m3u8") gives a one-element array whose value is base + "/a.m3u8".
        List<Map<String, String>> servers = new ArrayList<>();
        for (String url : urls) servers.add(Collections.singletonMap(PrefKeys.get(""), base + url));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ePlayer.class)
                .putExtra(PrefKeys.get(""), new Gson().toJson(servers));
        // setup() runs create, start, post-create, resume and visible, so the player already
        // exists when this returns.
        ActivityController<ePlayer> c = Robolectric.buildActivity(ePlayer.class, intent).setup();
        opened.add(c);
        return c;
    }

    // runs the main looper and the clock for at most ms, until the condition holds
    static void until(int ms, BooleanSupplier done) throws Exception {
        // Each pass advances the looper's clock by 20 ms and also sleeps 20 ms of real time,
        // because the HTTP server answers on real threads; until(3000, ...) makes at most 150
        // passes, returns as soon as done holds, and does not fail if it never does.
        for (int i = 0; i < ms / 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    // requests whose "path user-agent" starts with the given text
    static long count(String hit) {
        // The synchronized list is copied before streaming, so server threads adding hits cannot
        // disturb the count; count("/a.m3u8") matches every user agent, while a trailing space, as
        // in "/d.m3u8 ", matches the path exactly.
        return new ArrayList<>(hits).stream().filter(h -> h.startsWith(hit)).count();
    }

    static void idle(long ms) {
        // Moves only the looper's clock, with no real wait, so delayed posts such as the dialog
        // timeout run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void oneServerPlaysWithItsUserAgentOnceAfterTheAdStep() throws Exception {
        // the entry's one value is its URL and its options too: "=agent" is the user agent's (hidden) key
        ePlayer p = open("/a.m3u8?&=EntryAgent").get();
        // The loading dialog was shown at start and is already hidden by the time setup() returns.
        assertTrue(ShadowDialog.getShownDialogs().contains(p.loadingDialog));
        assertFalse(p.loadingDialog.isShowing());
        ExoPlayer first = p.exoPlayer;
        // A media playlist request carrying the entry's agent shows that the options after the URL
        // reach the requests.
        until(3000, () -> count("/v.m3u8 EntryAgent") > 0);
        idle(5100); // past the ad step's timeout
        // Exactly one master playlist request after the timeout shows that the ad step did not
        // start playback a second time.
        assertEquals(1, count("/a.m3u8 EntryAgent"));
        assertSame(first, p.exoPlayer);

        // an ad that does not answer (the stand-ins always do): the timeout closes the dialog, then playback starts
        p.resumed = true; // as onStart leaves it
        p.loadingDialog.show();
        p.mainHandler.postDelayed(p.hideRunnable, 5000); // as showLoadingDialog() posts it
        // At 4000 ms the 5000 ms timeout has not fired, so the player is unchanged; the further
        // 1100 ms crosses it and a new player replaces the old one.
        idle(4000);
        assertSame(first, p.exoPlayer);
        idle(1100);
        assertFalse(p.loadingDialog.isShowing());
        assertNotSame(first, p.exoPlayer);

        ExoPlayer second = p.exoPlayer;
        p.resumed = true;
        p.loadingDialog.show();
        // Cancel hides the dialog and, like the timeout, builds a fresh player.
        p.loadingDialog.findViewById(R.id.cancel).performClick();
        assertFalse(p.loadingDialog.isShowing());
        assertNotSame(second, p.exoPlayer);

        // an entry without the URL's and options' key starts a player, as one of several servers does
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), ePlayer.class).putExtra(PrefKeys.get(""), "[{\"x\":\"y\"}]");
        ActivityController<ePlayer> c = Robolectric.buildActivity(ePlayer.class, bare).setup();
        opened.add(c);
        assertNotNull(c.get().exoPlayer);
    }

    @Test
    public void dataUrlPlaysWithTheDefaultUserAgent() throws Exception {
        // The property is JVM-wide, so it is set just before the activity starts and cleared once
        // the request is seen, before it can reach later tests.
        System.setProperty("http.agent", "DefaultAgent");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ePlayer.class);
        // A data URI instead of the JSON extra opens a single stream with no options, so its
        // requests carry the http.agent value.
        intent.setData(android.net.Uri.parse(base + "/d.m3u8"));
        opened.add(Robolectric.buildActivity(ePlayer.class, intent).setup());
        until(3000, () -> count("/d.m3u8 ") > 0);
        System.clearProperty("http.agent");
        assertEquals(1, count("/d.m3u8 DefaultAgent"));
    }

    @Test
    public void severalServersShowAButtonEachAndTheClickedOnePlays() throws Exception {
        ActivityController<ePlayer> c = open("/b.m3u8", "/a.m3u8");
        ePlayer p = c.get();
        // Two servers give two buttons; button 0 holds /a.m3u8 although /b.m3u8 was given first,
        // so the buttons do not follow the input order.
        assertEquals(2, p.serverContainer.getChildCount());
        assertEquals(base + "/a.m3u8", p.serverButtons[0].getText().toString());
        until(3000, () -> count("/a.m3u8") > 0);
        p.exoPlayer.seekTo(1500);
        // Pausing and resuming must not reload the current server, which the single /a.m3u8 count
        // below checks.
        c.pause().resume();
        p.serverButtons[1].performClick();
        until(3000, () -> count("/b.m3u8") > 0);
        assertEquals(1, p.serverIndex);
        // White text marks the selected server's button.
        assertEquals(0xFFFFFFFF, p.serverButtons[1].getCurrentTextColor());
        assertEquals(1, count("/a.m3u8"));
        assertEquals(0, p.exoPlayer.getCurrentPosition()); // the other server starts at its start

        // a new stream, after a pause, starts at its start too
        p.exoPlayer.seekTo(1500);
        // The new intent arrives between pause and resume, so the resume plays /n.m3u8 and not the
        // saved position.
        c.pause().newIntent(new Intent(p, ePlayer.class).setData(android.net.Uri.parse(base + "/n.m3u8"))).resume();
        until(3000, () -> count("/n.m3u8") > 0);
        assertEquals(0, p.exoPlayer.getCurrentPosition());
    }

    @Test
    public void errorsRetryTheServerThenMoveToTheNextOne() throws Exception {
        ePlayer p = open("/c.m3u8", "/bad.m3u8").get();
        until(5000, () -> count("/c.m3u8") > 0);
        // The bad server is requested twice, a first try and one retry, before the player moves on
        // to /c.m3u8 at index 1.
        assertEquals(Arrays.asList("/bad.m3u8", "/bad.m3u8", "/c.m3u8"),
                new ArrayList<>(hits).stream().map(h -> h.split(" ")[0]).limit(3).collect(Collectors.toList()));
        assertEquals(1, p.serverIndex);

        // A listener built directly lets the test feed states and errors without real playback.
        ePlayer.PlayerEventListener listener = p.new PlayerEventListener();
        // 2 and 3 are Player's buffering and ready states: buffering shows the progress bar and
        // ready hides it.
        listener.onPlaybackStateChanged(2);
        assertEquals(View.VISIBLE, p.progressBar.getVisibility());
        listener.onPlaybackStateChanged(3);
        assertEquals(View.GONE, p.progressBar.getVisibility());
        ExoPlayer player = p.exoPlayer;
        // Falling behind the live window keeps the same player and the same server.
        listener.onPlayerError(new PlaybackException("behind", null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW));
        assertSame(player, p.exoPlayer);
        assertEquals(1, p.serverIndex);
        p.exoPlayer.seekTo(1500);
        // A first I/O error retries the same server from the current position; a second one on
        // that server moves on, wrapping from index 1 back to 0.
        listener.onPlayerError(new PlaybackException("io", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertTrue(p.retryingServer);
        assertEquals(1, p.serverIndex);
        assertEquals(1500, p.exoPlayer.getCurrentPosition()); // the retry goes on where the server stopped
        listener.onPlayerError(new PlaybackException("io", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals(0, p.serverIndex);
    }

    @Test
    public void drmSessionProviderGivesASessionManagerForAKnownScheme() {
        DrmSessionProvider provider = new DrmSessionProvider(new DefaultHttpDataSource.Factory());
        // drmLicenseUrl and drmScheme are static, so the provider reads them when get() is called:
        // widevine yields a DefaultDrmSessionManager and none yields DRM_UNSUPPORTED.
        ePlayer.drmLicenseUrl = "http://127.0.0.1:1/license";
        ePlayer.drmScheme = "widevine";
        assertTrue(provider.get(MediaItem.fromUri("http://127.0.0.1:1/a.mpd")) instanceof DefaultDrmSessionManager);
        ePlayer.drmScheme = "none";
        assertSame(DrmSessionManager.DRM_UNSUPPORTED, provider.get(MediaItem.fromUri("http://127.0.0.1:1/a.mpd")));
    }

    @Test
    public void stateKeepsSelectionAcrossRotationAndBackgroundAndIsReleased() throws Exception {
        ActivityController<ePlayer> c = open("/a.m3u8", "/b.m3u8");
        ePlayer p = c.get();
        p.serverButtons[1].performClick();
        p.exoPlayer.seekTo(1500);
        ExoPlayer player = p.exoPlayer;
        Configuration landscape = new Configuration(p.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change must keep the same player instance instead of building a new one.
        c.configurationChange(landscape);
        assertSame(player, p.exoPlayer);

        Bundle state = new Bundle();
        c.saveInstanceState(state);
        assertEquals(1500, state.getLong(ePlayer.KEY_POSITION));
        // Stopping releases the player; hits is then cleared so the counts below see only the
        // restart's requests.
        c.pause().stop();
        assertNull(p.exoPlayer);
        hits.clear();
        c.restart().resume();
        // After restart the player returns to server 1 at 1500 ms and never requests server 0.
        until(3000, () -> count("/b.m3u8") > 0);
        assertEquals(1, p.serverIndex);
        assertEquals(1500, p.exoPlayer.getCurrentPosition());
        assertEquals(0, count("/a.m3u8"));
        c.pause().stop().destroy();
        assertNull(p.exoPlayer);
    }

    @Test
    public void webModeLoadsThePageAfterTheBlockListAndAnswersBlockedUrlsEmpty() throws Exception {
        ePlayer p = open("/a.m3u8").get();
        p.requestHeaders.put(PrefKeys.get(""), PrefKeys.get("")); // the web player's option, as its hidden key and value read
        ePlayer.streamUrl = base + "/page.html";
        // With the web option set, startPlayback shows the WebView instead of building a player.
        p.startPlayback();
        assertEquals(View.VISIBLE, p.webView.getVisibility());
        assertNull(p.exoPlayer);
        // The page loads asynchronously, so the test waits for the first loaded URL.
        until(3000, () -> shadowOf(p.webView).getLastLoadedUrl() != null);
        assertEquals(base + "/page.html", shadowOf(p.webView).getLastLoadedUrl());

        // A subdomain of a blocked host is intercepted with an empty body, where read() returning
        // -1 means no bytes; the static list is cleared at once so other tests see it empty.
        UrlBlockList.blockedUrls.add("ads.example.com");
        WebResourceResponse blocked = shadowOf(p.webView).getWebViewClient().shouldInterceptRequest(p.webView, "http://cdn.ads.example.com/a.js");
        UrlBlockList.blockedUrls.clear();
        assertEquals(-1, blocked.getData().read());
    }

    @Test
    public void controlsButtonsAndTouch() throws Exception {
        ePlayer p = open("/a.m3u8").get();
        until(3000, () -> p.settingsButton.isEnabled()); // a video track is known
        p.settingsButton.performClick();
        Dialog tracks = ShadowDialog.getLatestDialog();
        assertTrue(tracks.isShowing() && tracks != p.loadingDialog);
        tracks.dismiss();
        p.ratioButton.performClick();
        assertEquals(1, p.playerView.getResizeMode());
        assertEquals(View.VISIBLE, p.fullscreenButton.getVisibility());
        // Successive fullscreen clicks switch between sensor landscape and sensor portrait.
        p.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        p.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, p.getRequestedOrientation());
        // The cast button opens the system cast settings.
        p.castButton.performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(p).getNextStartedActivity().getAction());
        // Each volume click toggles between 0 and 1 and swaps the icon to match.
        p.volumeButton.performClick();
        assertEquals(0f, p.exoPlayer.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off, shadowOf(p.volumeButton.getDrawable()).getCreatedFromResId());
        p.volumeButton.performClick();
        assertEquals(1f, p.exoPlayer.getVolume(), 0f);
        assertEquals(R.drawable.iv_volume_on, shadowOf(p.volumeButton.getDrawable()).getCreatedFromResId());
        // The speed list offers six choices, and picking one closes the popup.
        p.speedButton.performClick();
        assertEquals(6, p.listView.getAdapter().getCount());
        p.listView.getAdapter().getView(3, null, p.listView).performClick();
        assertFalse(p.popupWindow.isShowing());

        // Each dispatch of the same down event toggles the top bar; once the controller hides, the
        // bar follows within one second of looper time.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        p.playerView.dispatchTouchEvent(down);
        assertEquals(View.GONE, p.topBar.getVisibility());
        p.playerView.dispatchTouchEvent(down);
        assertEquals(View.VISIBLE, p.topBar.getVisibility());
        p.playerView.hideController();
        idle(1000);
        assertEquals(View.GONE, p.topBar.getVisibility());

        // Back finishes the activity and releases its player at once.
        p.backButton.performClick();
        assertTrue(p.isFinishing());
        assertNull(p.exoPlayer);
    }

    @Test
    public void floatingWindowAsksForThePermissionThenCarriesThePlayerBack() throws Exception {
        ePlayer p = open("/a.m3u8", "/b.m3u8").get();
        p.serverButtons[1].performClick();
        p.exoPlayer.seekTo(1500);
        // Without overlay permission the button only starts the permission screen and leaves the
        // activity open.
        ShadowSettings.setCanDrawOverlays(false);
        p.pipButton.performClick();
        assertTrue(p.awaitingOverlayPermission);
        assertNotNull(shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        ExoPlayer player = p.exoPlayer;
        // With permission, the same player instance moves into FloatingPlayerState, its view is
        // added to the window manager, and the activity finishes.
        p.pipButton.performClick();
        FloatingPlayerState state = FloatingPlayerState.getInstance();
        assertSame(player, state.player);
        assertSame(player, ((StyledPlayerView) state.floatingView).getPlayer());
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(state.windowManager)).getViews().contains(state.floatingView));
        assertTrue(p.isFinishing());

        // Clicking the floating view starts ePlayer again; the activity built from that intent
        // takes the player back, clears the floating state and keeps server 1 at 1500 ms.
        state.floatingView.performClick();
        hits.clear();
        ActivityController<ePlayer> c = Robolectric.buildActivity(ePlayer.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        opened.add(c);
        ePlayer back = c.get();
        assertNull(state.player);
        assertNull(state.windowManager);
        assertEquals(2, back.serverButtons.length);
        assertEquals(1, back.serverIndex);
        assertEquals(1500, back.exoPlayer.getCurrentPosition());
        until(3000, () -> count("/b.m3u8") > 0);
        assertEquals(0, count("/a.m3u8"));
    }

    @Test
    public void aStreamOpenedElsewhereReleasesTheFloatingPlayer() {
        ePlayer p = open("/a.m3u8").get();
        ShadowSettings.setCanDrawOverlays(true);
        ExoPlayer floating = p.exoPlayer;
        p.pipButton.performClick();
        assertSame(floating, FloatingPlayerState.getInstance().player);

        // Opening another stream releases the floating player to idle, clears the shared state and
        // builds a new player.
        ePlayer other = open("/b.m3u8").get();
        assertNull(FloatingPlayerState.getInstance().player);
        assertNull(FloatingPlayerState.getInstance().windowManager);
        assertEquals(Player.STATE_IDLE, floating.getPlaybackState());
        assertNotSame(floating, other.exoPlayer);
    }

    @Test
    public void rules() {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (String key : new String[] {"10", "9", "b", "a"}) entries.add(new HashMap<>(Collections.singletonMap("k", key)));
        // EntryComparator orders number-like keys by value, 9 before 10, and puts them before text
        // keys, which sort alphabetically.
        entries.sort(new EntryComparator("k"));
        assertEquals("[{k=9}, {k=10}, {k=a}, {k=b}]", entries.toString());
        // The resolver ignores case and the query: .MPD gives DASH, a path with no extension is
        // taken as HLS, and .mp4 gives null.
        assertEquals(MimeTypes.APPLICATION_MPD, MimeTypeResolver.resolve("http://h/live/x.MPD?t=1"));
        assertEquals(MimeTypes.APPLICATION_M3U8, MimeTypeResolver.resolve("http://h/live/123"));
        assertNull(MimeTypeResolver.resolve("http://h/movie.mp4"));
    }
}
