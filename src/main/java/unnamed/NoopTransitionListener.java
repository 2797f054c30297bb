/*
 * Adds nothing to EpicenterCallback; setEpicenterRect installs an instance of it.
 */
package unnamed;

public final class NoopTransitionListener extends ViewTransition.EpicenterCallback {
}
