/*
 * Robolectric tests for AddLink. They cover adding a link that Main then lists, refusing an empty
 * name or link, and editing an entry in place. They also cover leaving by back without saving and
 * round-tripping the options string through HeaderUtils. Each test opens AddLink through open.
 * Results are checked through saved or a fresh Main from MainTest.start.
 */
package com.valrelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.HeaderUtils;

@RunWith(RobolectricTestRunner.class)
public class AddLinkTest {

    /**
     * Reads the stored list under the same key the tests seed; null means nothing was saved.
     */
    static String saved() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).getString("", null);
    }

    static AddLink open(Intent intent) {
        AddLink addLink = Robolectric.buildActivity(AddLink.class, intent).setup().get();
        // Idling the main looper runs work posted during setup before the test touches the fields.
        shadowOf(Looper.getMainLooper()).idle();
        return addLink;
    }

    @Test
    public void addSavesANewLinkThatMainLists() {
        Main main = MainTest.start(null, false);
        main.addLinkCard.performClick();
        AddLink addLink = open(shadowOf(main).getNextStartedActivity());
        addLink.nameField.setText("News");
        addLink.linkField.setText(" http://host/ list.m3u\n");
        assertEquals("http://host/list.m3u", addLink.linkField.getText().toString());
        // Clicking one player box must uncheck the other, checked in both directions.
        addLink.webPlayerCheck.performClick();
        assertFalse(addLink.exoPlayerCheck.isChecked());
        addLink.exoPlayerCheck.performClick();
        assertFalse(addLink.webPlayerCheck.isChecked());
        addLink.forceM3uCheck.performClick();
        assertTrue(addLink.forceM3u);
        addLink.saveButton.performClick();
        assertTrue(addLink.isFinishing());
        // A new Main reading the stored list finds exactly the one added entry.
        assertEquals(1, MainTest.start(null, false).items.size());
    }

    @Test
    public void emptyNameOrLinkIsRefused() {
        // An empty Intent carries no edit index, so a save would append.
        AddLink addLink = open(new Intent());
        addLink.linkField.setText("http://host/a.m3u");
        addLink.saveButton.performClick();
        assertEquals(addLink.getString(R.string.name_and_link_needed), ShadowToast.getTextOfLatestToast());
        addLink.nameField.setText("A");
        addLink.linkField.setText("");
        addLink.saveButton.performClick();
        assertFalse(addLink.isFinishing());
        // Neither refused save wrote anything, so the store still holds no value.
        assertEquals(null, saved());
    }

    @Test
    public void editShowsTheLinkAndReplacesItInPlace() {
        // Seeds two stored links; the extra below opens index 1, whose name is News.
        new AppPreferences(RuntimeEnvironment.getApplication()).putString("", MainTest.TWO_LINKS);
        AddLink addLink = open(new Intent().putExtra("", 1));
        assertEquals("News", addLink.nameField.getText().toString());
        addLink.nameField.setText("World");
        addLink.linkField.setText("http://host/w");
        addLink.saveButton.performClick();
        // The first entry, Sports, is untouched and the edited one stays second. The count staying
        // at 2 shows it was replaced rather than appended.
        assertTrue(saved().startsWith("[{\"\":\"Sports\"},{\"\":"));
        assertEquals(2, MainTest.start(null, false).items.size());
    }

    @Test
    public void backClosesWithoutSaving() {
        AddLink addLink = open(new Intent());
        addLink.nameField.setText("A");
        addLink.backButton.performClick();
        assertTrue(addLink.isFinishing());
        AddLink other = open(new Intent());
        // The system back path must also finish without storing anything.
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(null, saved());
    }

    @Test
    public void optionsStringReadsBack() {
        Map<String, String> options = new LinkedHashMap<>();
        options.put("User-Agent", "VLC/3.0");
        options.put("Referer", "http://host/?a=b");
        // Values holding ?, = and / must come back unchanged after join and then parse.
        assertEquals(options, HeaderUtils.parse(HeaderUtils.join(options)));
        // Text with no pair parses to an empty map rather than failing.
        assertEquals(0, HeaderUtils.parse("no pair").size());
    }
}
