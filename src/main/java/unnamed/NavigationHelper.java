package unnamed;

import com.valrelin.player.Activities.ePlayer;

/**
 * Started on ePlayer's creation: hides the system bars for the video.
 */
public final class NavigationHelper {

    public static void handle(ePlayer player) {
        player.runOnUiThread(player::enterImmersiveMode);
    }
}
