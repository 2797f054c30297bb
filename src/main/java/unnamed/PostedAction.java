package unnamed;

import com.valrelin.player.Activities.AddLink;

/**
 * Posted once AddLink is laid out: the name field takes the focus.
 */
public final class PostedAction implements Runnable {

    public final AddLink addLink;
    public final int action;

    public PostedAction(AddLink addLink, int action) {
        this.addLink = addLink;
        this.action = action;
    }

    @Override
    public void run() {
        addLink.nameField.requestFocus();
    }
}
