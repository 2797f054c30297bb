/*
 * Adds nothing to EpicenterCallback; setEpicenterFromView installs an instance of it.
 */
package unnamed;

public final class VisibilityTransitionListener extends ViewTransition.EpicenterCallback {
}
