/*
 * Click handler for one channel row of M3Pg. It reads three strings from the row's map, with an
 * empty string for any missing key, has M3Pg.buildJsonArray pack them into a JSON array, and
 * starts ePlayer with that array's text as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valrelin.player.Activities.M3Pg;
import com.valrelin.player.Activities.ePlayer;

import java.util.Map;

/**
 * A channel of M3Pg: plays it in ePlayer with its URL, referrer and user agent.
 */
public final class ChannelClickListener implements View.OnClickListener {

    public final M3Pg.ChannelAdapter adapter;
    public final int position;
    public final Map<String, String> item;

    public ChannelClickListener(M3Pg.ChannelAdapter adapter, int position, Map<String, String> item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The page comes from the clicked view's context, which must be the M3Pg activity itself
        // or the cast throws.
        M3Pg page = (M3Pg) view.getContext();
        Intent intent = new Intent(page, ePlayer.class);
        intent.putExtra(PrefKeys.get(""), M3Pg.buildJsonArray(page, ViewAnimator.getString(item, PrefKeys.get(""), ""),
                ViewAnimator.getString(item, PrefKeys.get(""), ""), ViewAnimator.getString(item, PrefKeys.get(""), "")).toString());
        page.startActivity(intent);
    }
}
