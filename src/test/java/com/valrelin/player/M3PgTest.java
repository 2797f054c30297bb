/*
 * Tests M3Pg, the playlist screen, against a local HTTP server that serves PLAYLIST for any path
 * ending in .m3u and an HTML page for every other path, answering 404 for paths starting with
 * /missing. load() builds the screen from an intent and runs the main looper until the progress
 * bar is gone, so every test starts after the download and the parse have finished. The tests then
 * check the channel list, failure messages, search, opening a channel in ePlayer, and the parser
 * itself through PlaylistCallback.parse.
 */
package com.valrelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.valrelin.player.Activities.M3Pg;
import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ChannelClickListener;
import unnamed.ItemClickListener;
import unnamed.PlaylistCallback;

@RunWith(RobolectricTestRunner.class)
public class M3PgTest {

    /**
     * Three entries: the first with attributes, a quoted group title that contains a comma, and
     * option and property lines; the second ended by CRLF; the third a bare URL with no EXTINF
     * line; the blank line and the comment line between them must be skipped.
     */
    static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-logo=\"http://logo/a.png\" group-title=\"News, world\",World News\n"
            + "#EXTVLCOPT:http-user-agent=VLC/3.0\n#EXTVLCOPT:http-referrer=http://ref/\n"
            + "#KODIPROP:inputstream.adaptive.license_type=widevine\n"
            + "#KODIPROP:inputstream.adaptive.license_key=http://lic/\n"
            + "http://tv/world.m3u8\n\n# a comment\n"
            + "#EXTINF:-1,Sports\r\nhttp://tv/sports.m3u8\n"
            + "http://tv/bare.ts\n";

    /**
     * A new server per test, stopped in stop(), so one test can shut it down without touching
     * others.
     */
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith(".m3u") ? PLAYLIST : "<html>not a list</html>").getBytes(StandardCharsets.UTF_8);
            // Even the 404 carries a playlist body, so that failure can come only from the status
            // code.
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static M3Pg load(Intent intent) throws Exception {
        M3Pg page = Robolectric.buildActivity(M3Pg.class, intent).create().start().resume().get();
        // Polls at most 100 times, 50 ms of real time each, about 5 s in all, idling the looper so
        // the background download's result reaches the UI; the assertion fails if the bar never
        // hides.
        for (int i = 0; i < 100 && page.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, page.progressBar.getVisibility());
        return page;
    }

    @Test
    public void savedPlaylistLoadsItsChannels() throws Exception {
        // Main's item click opens M3Pg for a .m3u link, and the intent it starts builds the
        // screen.
        Main main = MainTest.start(null, false);
        HashMap<String, Object> item = new HashMap<>();
        item.put("", url("/list.m3u"));
        new ItemClickListener(main, item).onClick(null);
        M3Pg page = load(shadowOf(main).getNextStartedActivity());
        // Three channels are parsed, the first keeping its stream URL as its value, and the
        // adapter shows all three.
        assertEquals(3, page.channels.size());
        assertEquals("http://tv/world.m3u8", page.channels.get(0).get(""));
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failuresEndWithAMessageAndNoChannels() throws Exception {
        // A 404 that carries a playlist body and a 200 HTML page both leave no channels and show a
        // toast.
        for (String path : new String[] {"/missing.m3u", "/page.html"}) {
            M3Pg page = load(new Intent().setData(Uri.parse(url(path))));
            assertEquals(0, page.channels.size());
            assertEquals(page.getString(path.endsWith("html") ? R.string.not_a_playlist : R.string.playlist_error, "HTTP 404"),
                    ShadowToast.getTextOfLatestToast());
        }
        // With the server stopped the connection is refused, and the toast carries the exception's
        // name.
        server.stop(0);
        M3Pg page = load(new Intent().setData(Uri.parse(url("/gone.m3u"))));
        assertEquals(0, page.channels.size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }

    @Test
    public void searchFiltersAndTheIntentsQueryIsApplied() throws Exception {
        M3Pg page = load(new Intent().setData(Uri.parse(url("/list.m3u"))));
        // Search ignores case and narrows channels in place; an empty query restores all three.
        page.searchView.setQuery("SPORTS", false);
        assertEquals(1, page.channels.size());
        page.searchView.setQuery("", false);
        assertEquals(3, page.channels.size());

        // A query passed in the intent is placed in the search view on load.
        M3Pg asked = load(new Intent().setData(Uri.parse(url("/list.m3u"))).putExtra("", "bare"));
        assertEquals("bare", asked.searchView.getQuery().toString());
    }

    @Test
    public void channelPlaysInEPlayerAndShowsItsLogoOrName() throws Exception {
        M3Pg page = load(new Intent().setData(Uri.parse(url("/list.m3u"))));
        // A click on channel 1 opens ePlayer with a one-server JSON list, where the slashes of the
        // URL appear escaped as \/.
        new ChannelClickListener(null, 1, page.channels.get(1)).onClick(new View(page));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("[{\"\":\"http:\\/\\/tv\\/sports.m3u8\"}]", intent.getStringExtra(""));

        // Binding row 0 first shows the logo layout; after its value is set to a single space, the
        // same binding hides that layout and shows the name-only text.
        M3Pg.ChannelViewHolder holder = new M3Pg.ChannelViewHolder(page.getLayoutInflater().inflate(R.layout.channels_item, null));
        page.recyclerView.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.parentLayout.getVisibility());
        page.channels.get(0).put("", " ");
        page.recyclerView.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.parentLayout.getVisibility());
        assertEquals(View.VISIBLE, holder.nameTextNoLogo.getVisibility());
    }

    @Test
    public void backCloses() throws Exception {
        // Both the back button and the system back finish the screen.
        M3Pg page = load(new Intent().setData(Uri.parse(url("/list.m3u"))));
        page.backButton.performClick();
        assertTrue(page.isFinishing());
        M3Pg other = load(new Intent().setData(Uri.parse(url("/list.m3u"))));
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void m3uRules() {
        // parse returns one Entry per URL line, and a bare URL takes itself as title and gets
        // empty options.
        ArrayList<PlaylistCallback.Entry> entries = PlaylistCallback.parse(PLAYLIST);
        assertEquals(3, entries.size());
        PlaylistCallback.Entry world = entries.get(0);
        assertEquals("World News", world.title);
        assertEquals("http://logo/a.png", world.attributes.get("tvg-logo"));
        assertEquals("News, world", world.attributes.get("group-title"));
        assertEquals("VLC/3.0", world.userAgent);
        assertEquals("http://ref/", world.referrer);
        assertEquals("widevine", world.drmScheme);
        assertEquals("http://lic/", world.drmLicense);
        assertEquals("Sports", entries.get(1).title);
        assertEquals("http://tv/bare.ts", entries.get(2).title);
        assertEquals("", entries.get(2).userAgent);
        // Blank lines before the header are accepted, so a header alone gives an empty list; a URL
        // before the header makes the text no playlist, so parse gives null.
        assertEquals(0, PlaylistCallback.parse("\n#EXTM3U\n").size());
        assertNull(PlaylistCallback.parse("http://tv/a.m3u8\n#EXTM3U"));
    }
}
