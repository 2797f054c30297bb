/*
 * Only onTransitionEnd acts, and the other callbacks are empty. It first removes itself, so it
 * runs once per transition, then applies visibility to the list it was given; the list is held by
 * reference, so views the caller adds before the end are shown too.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Hides the given view and shows the given views once the transition ends.
 */
public final class VisibilityRestoreListener implements ViewTransition.Listener {

    public final ArrayList views;
    public final View view;

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionStart() {
    }

    public VisibilityRestoreListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
        transition.removeListener(this);
        view.setVisibility(View.GONE);
        int size = this.views.size();
        for (int i = 0; i < size; i++) {
            ((View) this.views.get(i)).setVisibility(View.VISIBLE);
        }
    }
}
