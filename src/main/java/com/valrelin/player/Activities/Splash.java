/*
 * Splash screen that animates its icon through two simultaneous 1.5-second linear animations, each
 * going from 0 to 1 on a property named by PrefKeys. SplashAnimListener receives the primary
 * animation's events, and DelayRunnable runs independently on its own background thread.
 */
package com.valrelin.player.Activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelin.player.R;

import unnamed.DelayRunnable;
import unnamed.PrefKeys;
import unnamed.SplashAnimListener;

public class Splash extends AppCompatActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageView splashIcon;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        this.splashIcon = findViewById(R.id.splash_icon);

        final ObjectAnimator primaryAnimator = new ObjectAnimator();
        final ObjectAnimator secondaryAnimator = new ObjectAnimator();

        primaryAnimator.setTarget(this.splashIcon);
        primaryAnimator.setDuration(1500);
        // The two animators use separate PrefKeys entries, so they can drive two different
        // properties of the same view at once.
        primaryAnimator.setPropertyName(PrefKeys.get(""));
        primaryAnimator.setFloatValues(0.0f, 1.0f);
        primaryAnimator.setInterpolator(new LinearInterpolator());

        secondaryAnimator.setTarget(this.splashIcon);
        secondaryAnimator.setDuration(1500);
        secondaryAnimator.setPropertyName(PrefKeys.get(""));
        secondaryAnimator.setFloatValues(0.0f, 1.0f);
        secondaryAnimator.setInterpolator(new LinearInterpolator());
        secondaryAnimator.start();
        primaryAnimator.start();
        // Registered after start(), so callbacks already sent inside start() don't reach it, but
        // the end callback after 1500 ms does.
        primaryAnimator.addListener(new SplashAnimListener(this));

        // Runs on a plain thread and not on the handler, so it doesn't block the main thread while
        // the animations play.
        new Thread(new DelayRunnable(this, 5)).start();
    }
}
