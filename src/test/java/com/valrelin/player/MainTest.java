/*
 * Tests the Main screen of saved links under Robolectric. start() stores a boolean or a string in
 * the app preferences before building Main, then idles the main looper so each test sees the
 * screen after its startup work; item() builds a one-value link map in the form the click
 * listeners take. The tests cover listing, search, the click and long-click listeners that open
 * M3Pg, ePlayer or AddLink, the drawer's link icons, the warning dialog, pressing back twice to
 * exit, and the banner and ads startup.
 */
package com.valrelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.unity3d.services.banners.BannerView;
import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.M3Pg;
import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import unnamed.AdsProvider;
import unnamed.AppPreferences;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    // the saved links are keyed by the hidden (now empty) key: each map is {"": value}
    static final String TWO_LINKS = "[{\"\":\"Sports\"},{\"\":\"News\"}]";

    /**
     * A Boolean is written straight through the preferences editor, a String through putString,
     * and null writes nothing; visible picks setup(), which also makes the window visible, over
     * plain create, start and resume.
     */
    static Main start(Object stored, boolean visible) {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        if (stored instanceof Boolean) {
            // commit() writes synchronously, so the value is stored before Main reads it.
            preferences.preferences.edit().putBoolean("", (Boolean) stored).commit();
        } else if (stored != null) {
            preferences.putString("", (String) stored);
        }
        Main main = visible ? Robolectric.buildActivity(Main.class).setup().get()
                : Robolectric.buildActivity(Main.class).create().start().resume().get();
        // Runs the work Main posted during startup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static HashMap<String, Object> item(String value) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("", value);
        return item;
    }

    @Test
    public void listsTheSavedLinks() {
        // With nothing stored the list is empty; TWO_LINKS gives two rows, and row 1 binds the
        // name News.
        assertEquals(0, start(null, false).recyclerView.getAdapter().getItemCount());
        Main main = start(TWO_LINKS, false);
        assertEquals(2, main.recyclerView.getAdapter().getItemCount());
        Main.ItemViewHolder holder = main.new ItemViewHolder(
                main.getLayoutInflater().inflate(R.layout.main_item_list, main.recyclerView, false));
        main.adapter.onBindViewHolder(holder, 1);
        assertEquals("News", holder.itemName.getText().toString());
    }

    @Test
    public void searchFiltersByNameAndClearingShowsAll() {
        Main main = start(TWO_LINKS, false);
        // Search ignores case on the name and narrows items in place; an empty query restores
        // both.
        main.searchView.setQuery("SPO", false);
        assertEquals(1, main.items.size());
        assertEquals("Sports", main.items.get(0).get(""));
        main.searchView.setQuery("", false);
        assertEquals(2, main.items.size());
    }

    @Test
    public void clickOpensPlaylistOrPlayerAndLongClickEdits() {
        Main main = start(null, false);
        // A .m3u link opens M3Pg with the URL as data, while a .m3u8 link opens ePlayer with a
        // one-server JSON list.
        new ItemClickListener(main, item("http://host/list.m3u")).onClick(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(M3Pg.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://host/list.m3u", intent.getDataString());

        new ItemClickListener(main, item("http://host/live.m3u8")).onClick(null);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("[{\"\":\"http:\\/\\/host\\/live.m3u8\"}]", intent.getStringExtra(""));

        // Long click opens AddLink with the position as an int extra, so the link at index 1 is
        // the one edited.
        new ItemLongClickListener(main, null, 1).onLongClick(null);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddLink.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("", -1));

        main.addLinkCard.performClick();
        assertEquals(AddLink.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerShowsStoredLinksOpensThemAndExits() {
        // With nothing stored, the social link icons stay hidden and only the exit icon shows.
        Main plain = start(null, true);
        assertEquals(View.GONE, plain.whatsappIcon.getVisibility());
        assertEquals(View.VISIBLE, plain.exitIcon.getVisibility());

        // A stored URL shows every link icon, and each one opens that URL.
        Main main = start("http://site", true);
        main.menuIcon.performClick();
        // The drawer animates, so the loop advances the clock in 20 ms steps and drives its scroll
        // for up to 1 s of looper time before checking that it is open.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        for (View icon : new View[] {main.whatsappIcon, main.telegramIcon, main.webIcon, main.tiktokIcon, main.privacyIcon}) {
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            assertEquals("http://site", shadowOf(main).getNextStartedActivity().getDataString());
        }
        main.shareIcon.performClick();
        // The share chooser wraps the actual share intent, which is read back from EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://site", share.getStringExtra(Intent.EXTRA_TEXT));
        main.exitIcon.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void okClosesTheWarning() {
        Main main = start(null, false);
        main.dialog.show();
        new unnamed.DialogClickListener(main, 2).onClick(null);
        assertFalse(main.dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Main main = start(null, false);
        // The first back shows a toast; after 2100 ms the window has passed, so the next back only
        // starts a new one, and a third back right after it finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerAndAdsStartUpRunWithoutStoppingTheScreen() throws Exception {
        Main main = start(null, false);
        // The banner view is the first child of the ad container once Main has started.
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.m3pg_adview)).getChildAt(0) instanceof BannerView);
        assertTrue(AdsProvider.from(main).getLoader().requested);
        // Up to 40 polls of 50 ms wait for the ads loader to log; its first log must be a warning,
        // and Main must stay open.
        for (int i = 0; i < 40 && ShadowLog.getLogsForTag("Ads").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Ads").get(0).type);
        assertFalse(main.isFinishing());
    }
}
