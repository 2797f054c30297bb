/*
 * Robolectric tests of App. One checks that App is the application under test and does not start
 * Unity Ads without a game id. The other checks that its default uncaught exception handler opens
 * Bugs with the crash text.
 */
package com.valrelin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;
import com.valrelin.player.Activities.Bugs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void emptyGameIdDoesNotStartUnityAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // With Unity Ads uninitialized, PrimaryAdProvider.show returns false.
        assertFalse(UnityAds.isInitialized());
    }

    @Test
    public void crashOpensBugsWithItsText() {
        // The handler is called directly rather than by throwing, so the test thread keeps running
        // and can read the started Intent.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Bugs.class.getName(), intent.getComponent().getClassName());
        // The extra holds the stack trace, so it names this test class among its frames.
        assertTrue(intent.getStringExtra("").contains("at com.valrelin.player.AppTest"));

        Bugs bugs = Robolectric.buildActivity(Bugs.class, intent).setup().get();
        // Bugs is expected to show only the exception's toString line, not the whole trace carried
        // in the extra.
        assertEquals("java.lang.IllegalStateException: boom", ((TextView) bugs.findViewById(R.id.bugs)).getText().toString());
    }
}
