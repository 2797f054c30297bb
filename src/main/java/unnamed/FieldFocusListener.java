package unnamed;

import android.graphics.Color;
import android.view.View;

import com.valrelin.player.Activities.AddLink;

/**
 * AddLink's fields: the focused one is outlined in the app's colour, the others in grey.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {

    public final AddLink addLink;

    public FieldFocusListener(AddLink addLink) {
        this.addLink = addLink;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewAnimator.setStrokedBackground(view, 10, 2, hasFocus ? 0xFF791DA1 : 0xFFDCDCDC, Color.WHITE);
    }
}
