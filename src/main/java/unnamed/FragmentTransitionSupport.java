/*
 * Adapts ViewTransition and ViewTransitionSet to TransitionHelper's untyped calls: each transition
 * arrives as an Object and is cast here. Target methods walk sets recursively and change only
 * leaves that have no target ids, and swapTargets changes a leaf only when its targets match the
 * old list exactly. The merge methods wrap their inputs in new sets instead of editing them, and
 * the listeners added here remove themselves when the transition ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint("RestrictedApi")
public class FragmentTransitionSupport extends TransitionHelper {

    /**
     * Wraps the transition in a new one-item set instead of cloning it, so the caller gets a
     * separate object that still holds the original.
     */
    @Override
    public final Object cloneTransition(Object transition) {
        if (transition == null) {
            return null;
        }
        ViewTransitionSet transitionSet = new ViewTransitionSet();
        transitionSet.addTransition((ViewTransition) transition);
        return transitionSet;
    }

    @Override
    public final Object copyTransition(Object transition) {
        return transition != null ? ((ViewTransition) transition).clone() : null;
    }

    /**
     * Sets are walked recursively; a leaf receives the views only if it has no target ids and no
     * targets yet, so a transition with explicit targets keeps them.
     */
    @Override
    public final void addTargets(Object transition, ArrayList<View> views) {
        ViewTransition fragmentTransition = (ViewTransition) transition;
        if (fragmentTransition == null) {
            return;
        }
        if (fragmentTransition instanceof ViewTransitionSet) {
            ViewTransitionSet transitionSet = (ViewTransitionSet) fragmentTransition;
            int size = transitionSet.transitions.size();
            for (int i = 0; i < size; i++) {
                addTargets(transitionSet.getTransitionAt(i), views);
            }
        } else if (!hasTransitions(fragmentTransition) && TransitionHelper.isNullOrEmpty(fragmentTransition.targets)) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                fragmentTransition.addTarget(views.get(i));
            }
        }
    }

    /**
     * The cast requires a ViewTransitionSet. Its targets are cleared and refilled through
     * TransitionHelper.collectViews for each given view, then view is added to both those targets
     * and the caller's list, which grows by one, before the list goes to addTargets.
     */
    @Override
    public final void replaceTargets(Object transition, View view, ArrayList<View> views) {
        ViewTransitionSet transitionSet = (ViewTransitionSet) transition;
        ArrayList<View> targets = transitionSet.targets;
        targets.clear();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            TransitionHelper.collectViews(targets, views.get(i));
        }
        targets.add(view);
        views.add(view);
        addTargets(transitionSet, views);
    }

    @Override
    public final void addTarget(Object transition, View view) {
        if (transition != null) {
            ((ViewTransition) transition).addTarget(view);
        }
    }

    /**
     * When the first two transitions are both present they go into a new set with playTogether
     * false, and when only the second is present it stands alone. A third transition is put into
     * another new set after that result, so three inputs give [set(t1, t2), t3], and three nulls
     * give null.
     */
    @Override
    public final Object mergeTransitions(Object transition1, Object transition2, Object transition3) {
        ViewTransition fragmentTransition1 = (ViewTransition) transition1;
        ViewTransition fragmentTransition2 = (ViewTransition) transition2;
        ViewTransition fragmentTransition3 = (ViewTransition) transition3;
        if (fragmentTransition1 != null && fragmentTransition2 != null) {
            ViewTransitionSet transitionSet = new ViewTransitionSet();
            transitionSet.addTransition(fragmentTransition1);
            transitionSet.addTransition(fragmentTransition2);
            transitionSet.playTogether = false;
            fragmentTransition1 = transitionSet;
        } else if (fragmentTransition1 == null) {
            fragmentTransition1 = fragmentTransition2 != null ? fragmentTransition2 : null;
        }
        if (fragmentTransition3 != null) {
            ViewTransitionSet transitionSet2 = new ViewTransitionSet();
            if (fragmentTransition1 != null) {
                transitionSet2.addTransition(fragmentTransition1);
            }
            transitionSet2.addTransition(fragmentTransition3);
            return transitionSet2;
        }
        return fragmentTransition1;
    }

    @Override
    public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionRunner.beginDelayedTransition(sceneRoot, (ViewTransition) transition);
    }

    /**
     * Always returns a new set, which is empty when all three arguments are null.
     */
    @Override
    public final Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
        ViewTransitionSet transitionSet = new ViewTransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((ViewTransition) transition1);
        }
        if (transition2 != null) {
            transitionSet.addTransition((ViewTransition) transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition((ViewTransition) transition3);
        }
        return transitionSet;
    }

    @Override
    public final void setEpicenterRect(Object transition, Rect epicenter) {
        if (transition != null) {
            ((ViewTransition) transition).setEpicenterCallback(new NoopTransitionListener());
        }
    }

    @Override
    public final void setEpicenterFromView(Object transition, View view) {
        if (view != null) {
            ViewTransition fragmentTransition = (ViewTransition) transition;
            Rect rect = new Rect();
            getViewBounds(view, rect);
            fragmentTransition.setEpicenterCallback(new VisibilityTransitionListener());
        }
    }

    /**
     * The other methods here cast their Object argument to ViewTransition, so a caller can check
     * with this first.
     */
    @Override
    public final boolean canHandle(Object transition) {
        return transition instanceof ViewTransition;
    }

    /**
     * The listener keeps the caller's list itself, so changes made to that list before the
     * transition ends still apply.
     */
    @Override
    public final void addVisibilityListener(Object transition, View view, ArrayList<View> views) {
        ((ViewTransition) transition).addListener(new VisibilityRestoreListener(view, views));
    }

    /**
     * The cast requires a ViewTransitionSet. The set's own targets are replaced with newTargets,
     * then swapTargets applies the old-to-new swap to each leaf below it.
     */
    @Override
    public final void setTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        ViewTransition fragmentTransition = (ViewTransitionSet) transition;
        if (fragmentTransition != null) {
            fragmentTransition.targets.clear();
            fragmentTransition.targets.addAll(newTargets);
            swapTargets(fragmentTransition, oldTargets, newTargets);
        }
    }

    /**
     * At start, each non-null target has its matching views removed, because swapTargets with a
     * null new list only removes. The listener takes itself off when the transition ends.
     */
    @Override
    public final void addSharedElementListeners(Object transition, Object outTarget, ArrayList<View> outViews, Object inTarget, ArrayList<View> inViews, Object extraTarget, ArrayList<View> extraViews) {
        ((ViewTransition) transition).addListener(new ViewTransitionListenerAdapter() {
            @Override
            public final void onTransitionEnd(ViewTransition fragmentTransition) {
                fragmentTransition.removeListener(this);
            }

            @Override
            public final void onTransitionStart() {
                if (outTarget != null) {
                    swapTargets(outTarget, outViews, null);
                }
                if (inTarget != null) {
                    swapTargets(inTarget, inViews, null);
                }
                if (extraTarget != null) {
                    swapTargets(extraTarget, extraViews, null);
                }
            }
        });
    }

    /**
     * A leaf is changed only when it holds exactly the old views in any order: targets [a, b]
     * match old [b, a], but [a, b, c] do not. Leaves with target ids are skipped.
     */
    public final void swapTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        ViewTransition fragmentTransition = (ViewTransition) transition;
        if (fragmentTransition instanceof ViewTransitionSet) {
            ViewTransitionSet transitionSet = (ViewTransitionSet) fragmentTransition;
            int size = transitionSet.transitions.size();
            for (int i = 0; i < size; i++) {
                swapTargets(transitionSet.getTransitionAt(i), oldTargets, newTargets);
            }
        } else {
            if (!hasTransitions(fragmentTransition)) {
                ArrayList<View> targets = fragmentTransition.targets;
                if (targets.size() != oldTargets.size() || !targets.containsAll(oldTargets)) {
                    return;
                }
                int newTargetsSize = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < newTargetsSize; i++) {
                    fragmentTransition.addTarget(newTargets.get(i));
                }
                for (int i = oldTargets.size() - 1; i >= 0; i--) {
                    fragmentTransition.removeTarget(oldTargets.get(i));
                }
            }
        }
    }

    /**
     * Tells whether a leaf names its targets by id, judged by TransitionHelper.isNullOrEmpty on
     * targetIds; addTargets and swapTargets leave such leaves unchanged.
     */
    public static boolean hasTransitions(ViewTransition transition) {
        return !TransitionHelper.isNullOrEmpty(transition.targetIds) || !TransitionHelper.isNullOrEmpty(null) || !TransitionHelper.isNullOrEmpty(null);
    }

}
