package unnamed;

import com.valrelin.player.Activities.Main;

/**
 * Shows Main's consent form once it has loaded.
 */
public final class FormCallback implements FormSubmitter.OnLoaded {

    public final Main main;

    public FormCallback(Main main) {
        this.main = main;
    }

    @Override
    public void onLoaded(Form form) {
        form.show(main, Callbacks.DEFAULT);
    }
}
