/*
 * Handles two buttons by action code. Action 0 shares links[4] from Main through the system
 * chooser; any other value runs saveLink on an AddLink. saveLink reads AddLink's trimmed fields
 * and builds one map holding the name, an options string joined by HeaderUtils and the link. It
 * then adds or replaces that map in savedLinks, writes the whole list to preferences as Gson JSON
 * and finishes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.Main;
import com.valrelin.player.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 0: the drawer's share icon sends the app's stored link; 1: AddLink's save button.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Only action 0 reads this array, and it needs at least five entries. The two-argument
     * constructor gives an empty array, so it suits only the save action.
     */
    public final String[] links;
    public final int action;

    public ShareClickListener(Object target, String[] links, int action) {
        this.target = target;
        this.links = links;
        this.action = action;
    }

    public ShareClickListener(Object target, int action) {
        this(target, new String[0], action);
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            Main main = (Main) target;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, links[4]);
            main.startActivity(Intent.createChooser(intent, null));
        } else {
            saveLink((AddLink) target);
        }
    }

    // a new link is added, an edited one (the index AddLink was opened with) is replaced in place
    public static void saveLink(AddLink addLink) {
        String name = String.valueOf(addLink.nameField.getText()).trim();
        String link = String.valueOf(addLink.linkField.getText()).trim();
        // Both fields are checked after trimming, so a name of only spaces is refused with a
        // message, and nothing is saved or closed.
        if (name.isEmpty() || link.isEmpty()) {
            addLink.layoutHelper.showMessage(addLink.getString(R.string.name_and_link_needed));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String userAgent = String.valueOf(addLink.userAgentField.getText()).trim();
        String referrer = String.valueOf(addLink.referrerField.getText()).trim();
        // An empty user agent or referrer adds no entry. An item with neither and no web player
        // joins an empty params map.
        if (!userAgent.isEmpty()) {
            params.put(PrefKeys.get(""), userAgent);
        }
        if (!referrer.isEmpty()) {
            params.put(PrefKeys.get(""), referrer);
        }
        if (addLink.webPlayerSelected) {
            params.put(PrefKeys.get(""), PrefKeys.get(""));
        }
        Map<String, String> item = new HashMap<>();
        item.put(PrefKeys.get(""), name);
        item.put(PrefKeys.get(""), HeaderUtils.join(params));
        if (addLink.forceM3u) {
            item.put(PrefKeys.get(""), PrefKeys.get(""));
        }
        item.put(PrefKeys.get(""), link);
        Intent intent = addLink.intent;
        // The index is used only when the intent carries both extras checked here; otherwise -1
        // forces an append.
        int index = intent.hasExtra(PrefKeys.get("")) && intent.hasExtra(PrefKeys.get(""))
                ? intent.getIntExtra(PrefKeys.get(""), -1) : -1;
        // An index past the end is treated as new and appended rather than failing. For example,
        // index 5 with three saved links appends a fourth.
        if (index > -1 && index < addLink.savedLinks.size()) {
            addLink.savedLinks.set(index, item);
        } else {
            addLink.savedLinks.add(item);
        }
        // The full list is serialized on each save, replacing whatever JSON was stored before.
        addLink.preferences.putString(PrefKeys.get(""), new Gson().toJson(addLink.savedLinks));
        addLink.finish();
    }
}
