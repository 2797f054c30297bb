package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A server button of ePlayer: dimmed while it is pressed.
 */
public final class ServerTouchListener implements View.OnTouchListener {

    public final View serverView;

    public ServerTouchListener(View serverView) {
        this.serverView = serverView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        serverView.setAlpha(event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0.6f : 1f);
        return false;
    }
}
