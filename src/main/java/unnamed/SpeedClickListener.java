/*
 * Handles a click on one speed row. Every option map in the adapter has each entry set to true
 * only when its key equals the clicked label, then the adapter is redrawn. The label's number sets
 * ExoPlayer's speed, and the popup closes. The radio's context must be the ePlayer.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.valrelin.player.Activities.ePlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * A speed of ePlayer's speed list: checks it alone, plays at the speed its label gives and closes the list.
 */
public final class SpeedClickListener implements View.OnClickListener {

    public final ePlayer.SpeedAdapter adapter;
    public final RadioButton radio;

    public SpeedClickListener(ePlayer.SpeedAdapter adapter, RadioButton radio) {
        this.adapter = adapter;
        this.radio = radio;
    }

    @Override
    public void onClick(View view) {
        String label = radio.getText().toString();
        // Each option is cast to a HashMap of label to checked flag, and only entries whose key
        // matches the label end up true.
        for (Object option : adapter.speedOptions) {
            for (Map.Entry<String, Boolean> entry : ((HashMap<String, Boolean>) option).entrySet()) {
                entry.setValue(entry.getKey().equals(label));
            }
        }
        adapter.notifyDataSetChanged();
        ePlayer player = (ePlayer) radio.getContext();
        try {
            // Everything but digits and dots is stripped, so a label like 1.5x becomes 1.5. A
            // label with no number left throws, and the speed stays as it was.
            float speed = Float.parseFloat(label.replaceAll("[^0-9.]", ""));
            if (player.exoPlayer != null) {
                player.exoPlayer.setPlaybackSpeed(speed);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (player.popupWindow != null) {
            player.popupWindow.dismiss();
        }
    }
}
