/*
 * Sets Splash's icon alpha to 1 when the animation it listens to ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valrelin.player.Activities.Splash;

/**
 * Leaves Splash's icon fully shown once its fade-in ends.
 */
public final class SplashAnimListener extends AnimatorListenerAdapter {

    public final Splash splash;

    public SplashAnimListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting the final alpha here keeps the icon opaque even when the animation was cancelled
        // before reaching it.
        splash.splashIcon.setAlpha(1f);
    }
}
