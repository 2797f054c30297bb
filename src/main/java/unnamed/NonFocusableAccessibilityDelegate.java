/*
 * Fills in accessibility node info through the wrapped delegate, then marks the node as not
 * focusable.
 */
package unnamed;

import android.view.View;

public final class NonFocusableAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        // Runs after the delegate, so it overrides any focusable value the delegate set.
        nodeInfo.setFocusable(false);
    }
}
