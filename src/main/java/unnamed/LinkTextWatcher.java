package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrelin.player.Activities.AddLink;

/**
 * AddLink's link field: a link holds no spaces or line breaks, so any typed or pasted ones go.
 */
public final class LinkTextWatcher implements TextWatcher {

    public final AddLink addLink;

    public LinkTextWatcher(AddLink addLink) {
        this.addLink = addLink;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                // the deletion runs this watcher again for the rest
                text.delete(i, i + 1);
                return;
            }
        }
    }
}
