/*
 * Animator listener bound to a BottomAppBar. When an animation starts, onAnimationStart ends in a
 * NullPointerException: requireNonNull raises it if the bar is null, and the throw statement
 * raises it otherwise.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    @Override
    public final void onAnimationStart(Animator animation) {
        Objects.requireNonNull(bottomAppBar);
        throw null;
    }

    public BottomBarAnimListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
