/*
 * Click handler for a saved link in Main's list. It reads the name, link, options and force flag
 * from the item map; a link whose flag equals a PrefKeys value ignoring case, or whose URL path
 * ends in .m3u in any case, opens in M3Pg with the link as data and the name as an extra, and any
 * other link opens in ePlayer with a JSON array from Main.createItemArray.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrelin.player.Activities.M3Pg;
import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;

import java.util.HashMap;

/**
 * Opens a saved link of Main: a playlist (forced, or an .m3u path) in M3Pg, else ePlayer with its options.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final Main main;
    public final HashMap<String, Object> item;

    public ItemClickListener(Main main, HashMap<String, Object> item) {
        this.main = main;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String name = ViewAnimator.getString(item, PrefKeys.get(""), "");
        String link = ViewAnimator.getString(item, PrefKeys.get(""), "");
        String params = ViewAnimator.getString(item, PrefKeys.get(""), "");
        boolean forceM3u = ViewAnimator.getString(item, PrefKeys.get(""), "").equalsIgnoreCase(PrefKeys.get(""));
        // Only the path is checked, so a query string does not hide the extension: a link ending
        // in list.m3u followed by ?a=1 still has a path ending in .m3u.
        String path = Uri.parse(link).getPath();
        Intent intent;
        // getPath can be null for an opaque link, which then goes to ePlayer unless the flag
        // forces M3Pg.
        if (forceM3u || (path != null && path.toLowerCase().endsWith(".m3u"))) {
            intent = new Intent(main, M3Pg.class);
            intent.setData(Uri.parse(link));
            intent.putExtra(PrefKeys.get(""), name);
        } else {
            intent = new Intent(main, ePlayer.class);
            intent.putExtra(PrefKeys.get(""), main.createItemArray(link, name, params).toString());
        }
        main.startActivity(intent);
    }
}
