/*
 * The launcher intent is resolved through the package manager and its first match is built by
 * class name with setup(), so the test follows whatever the manifest declares. Up to 100 rounds of
 * 50 ms of real time idle the main looper until that activity starts another. The started intent
 * builds the next screen, whose visible texts collectTexts() gathers before the asserts.
 */
package com.valrelin.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.player.Activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: App, then the manifest's launcher activity, the main looper run
 * until the next screen shows; prints that screen and its visible texts. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launcherOpensMain() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first resolved activity; with no launcher declared the list is empty
        // and the test fails here.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity first = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(first).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (after " + first.getClass().getSimpleName() + ")");
        System.out.println("Texts: " + texts);
        assertEquals(Main.class, screen.getClass());
        // The launcher activity must have finished itself once it handed over to Main.
        assertEquals(true, first.isFinishing());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view cuts off its whole subtree, so texts inside invisible containers
        // are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView is listed by its hint in brackets, e.g. an empty box with hint
            // Search gives [Search], and one with no hint gives [null].
            texts.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
