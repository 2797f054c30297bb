/*
 * Sets a view's four layout edges in one call through View.setLeftTopRightBottom.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class LayoutBoundsView extends BaseLayoutView {
    /**
     * Static and shared by every instance. Once the first NoSuchMethodError clears it, later calls
     * in the process do nothing and no bounds are applied.
     */
    public static boolean useLeftTopRightBottom = true;

    @Override
    @SuppressLint({"NewApi"})
    public void applyLayoutBounds(View view, int left, int top, int right, int bottom) {
        if (useLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // Stop trying once the platform lacks this setter.
                useLeftTopRightBottom = false;
            }
        }
    }
}
