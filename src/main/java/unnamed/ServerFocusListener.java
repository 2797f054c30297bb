package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * A server button of ePlayer: its frame is lit while the button has the focus.
 */
public final class ServerFocusListener implements View.OnFocusChangeListener {

    public final View serverView;

    public ServerFocusListener(View serverView) {
        this.serverView = serverView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewAnimator.setRoundedBackground(serverView, 360, hasFocus ? 0x55FFFFFF : Color.TRANSPARENT);
    }
}
