package unnamed;

import com.valrelin.player.Activities.ePlayer;

/**
 * Whether ePlayer's playback session is active, and whether an update of it is scheduled.
 */
public final class PlayerSession {

    public final ePlayer player;
    public boolean active;
    public boolean updateScheduled;

    public PlayerSession(ePlayer player) {
        this.player = player;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
