/*
 * Shows a channel playlist as a grid with a search field and a banner ad. onCreate reads the
 * title, the search query and the playlist URL from the intent, and shows the progress bar. It
 * then starts a PlaylistLoadTask built with a PlaylistCallback that holds this activity.
 * reloadChannels parses channelsJson into the channels and savedChannels lists and sizes the grid
 * by the screen width. It then refreshes ChannelAdapter, which binds each channels entry to a
 * ChannelViewHolder card. A configuration change reruns reloadChannels, so the column count
 * follows the new width.
 */
package com.valrelin.player.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrelin.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdManagerFactory;
import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.ChannelClickListener;
import unnamed.ChannelQueryListener;
import unnamed.DelayedPoster;
import unnamed.PageReadyAction;
import unnamed.PlaylistCallback;
import unnamed.PlaylistLoadTask;
import unnamed.PrefKeys;
import unnamed.PreferenceStore;
import unnamed.TransitionHelper;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

public class M3Pg extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    public SearchView searchView;
    public ImageView backButton;
    public TextView titleView;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter reads this outer field on every bind and count, so replacing the list in
     * reloadChannels takes effect after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> channels;

    /**
     * Parsed from the same JSON as channels, so after each reload it holds a separate but equal
     * set of maps.
     */
    public ArrayList<HashMap<String, String>> savedChannels;
    public String title = "";
    public String url = "";
    /**
     * Within this class it is only read, by reloadChannels, as the JSON source of both lists.
     */
    public String channelsJson = PrefKeys.get("");
    public String searchQuery = "";

    public ViewAnimator layoutHelper;
    public ProgressBar progressBar;
    public AppPreferences preferences;
    public PreferenceStore preferenceStore;
    public AlertDialog dialog;

    public M3Pg() {

        channels    = new ArrayList<>();
        savedChannels   =   new ArrayList<>();

    }

    /**
     * Returns a one-element array holding a single object with referer, url and userAgent under
     * PrefKeys keys. page is only null-checked. If a put throws, the object is never added and an
     * empty array is returned.
     */
    public static JSONArray buildJsonArray(M3Pg page, String url, String referer,
                                           String userAgent) {

        Objects.requireNonNull(page);

        JSONArray jsonArray = new JSONArray();

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(PrefKeys.get(""), referer);

            jsonObject.put(PrefKeys.get(""), url);

            jsonObject.put(PrefKeys.get(""), userAgent);

            jsonArray.put(jsonObject);

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        return jsonArray;

    }

    @Override
    public final void finish() {

        super.finish();

        TransitionHelper.apply(this, PrefKeys.get(""));

    }

    /**
     * Runs when the activity handles a configuration change such as rotation itself. For example,
     * with a 360 px item width, a 1080 px portrait width gives 3 columns and a 1920 px landscape
     * width gives floor(5.33) = 5.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reloadChannels();
        try {

            // Scrolls to the top only when there is at least one channel; an empty grid is left as
            // is.
            if (recyclerView != null && channels.size() > 0) {

                recyclerView.scrollToPosition(0);

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.m3pg);

        preferences = new AppPreferences(this);

        layoutHelper    = new ViewAnimator(this);

        dialog          =   new AlertDialog.Builder(this).create();

        preferenceStore   =   new PreferenceStore(this);

        // The factory instance loads a banner into the m3pg_adview layout found below.
        AdManagerFactory adManager   =   AdManagerFactory.getInstance(this);

        LinearLayout parentLayout  = findViewById(R.id.m3pg_parent);
        recyclerView = findViewById(R.id.m3pg_list);

        ViewUtils.applyWindow(this);

        progressBar     = findViewById(R.id.m3pg_progress);
        searchView      = findViewById(R.id.m3pg_search_view);
        backButton      = findViewById(R.id.m3pg_back);

        ViewUtils.prepare();

        LinearLayout adLayout   =   findViewById(R.id.m3pg_adview);

        adManager.loadBanner(adLayout);

        ViewUtils.applyWindow(this);

        titleView  =   findViewById(R.id.title_bar);

        layoutHelper.attach(parentLayout);

        // search_src_text is the text field inside the AppCompat SearchView, styled here for hint
        // colour, text colour and gravity.
        TextView searchText = searchView.findViewById(R.id.search_src_text);

        searchText.setHintTextColor(0xffdcdcdc);

        searchText.setTextColor(Color.WHITE);

        ViewUtils.attach(preferences);

        searchText.setGravity(Gravity.CENTER_VERTICAL);

        Intent intent = getIntent();

        if (intent.hasExtra(PrefKeys.get(""))) {

            title = intent.getStringExtra(PrefKeys.get(""));

        }

        // Without intent data, url stays an empty string and the load task is still started with
        // it.
        if (intent.getData() != null) {

            url = intent.getData().toString();

        }

        if (intent.hasExtra(PrefKeys.get(""))) {

            searchQuery = intent.getStringExtra(PrefKeys.get(""));

        }

        setTitle(title);

        titleView.setText(title);

        PlaylistCallback listener = new PlaylistCallback(this);

        // The bar is made visible before the load task starts.
        progressBar.setVisibility(View.VISIBLE);

        // The task is built with the callback that holds this activity and is handed the playlist
        // URL.
        new PlaylistLoadTask(listener).execute(url);

        searchView.setOnQueryTextListener(new ChannelQueryListener(this));

        ViewAnimator.setClickEffect(backButton, Color.TRANSPARENT, Color.TRANSPARENT);

        backButton.setOnClickListener(new BackClickListener(this, 1));

        DelayedPoster delayedPoster = new DelayedPoster();

        delayedPoster.setup(handler, this, new PageReadyAction(this));

        handler.post(delayedPoster);

    }

    /**
     * Rebuilds both lists from channelsJson, replaces the grid's layout manager and refreshes the
     * adapter. Calling it repeatedly is expected; the adapter is created only once.
     */
    public final void reloadChannels() {

        channels    =   new Gson().fromJson(channelsJson, new ChannelListToken().getType());

        // Gson gives null for an empty or "null" JSON string, so an empty list takes its place.
        if (channels  ==  null) {

            channels    =   new ArrayList<>();

        }

        savedChannels   =   new Gson().fromJson(channelsJson, new SavedChannelListToken().getType());

        if (savedChannels  ==  null) {

            savedChannels   =   new ArrayList<>();

        }

        // As many columns as channel items fit into the screen width
        int columnCount = (int) Math.floor((float) getResources()
                .getDisplayMetrics().widthPixels / getResources()
                .getDimensionPixelSize(R.dimen.channel_item_width));

        // With a 1080 px screen and a 360 px item width this gives 1080 / 360 = 3 columns; a 1000
        // px screen gives floor(2.78) = 2.
        GridLayoutManager layoutManager =   new GridLayoutManager(this, columnCount);

        // A new manager is set on each call so the span count matches the current width.
        recyclerView.setLayoutManager(layoutManager);

        if (recyclerView.getAdapter()   ==  null) {

            recyclerView.setAdapter(new ChannelAdapter());

        }

        // Always true after the check above; a full refresh is used because the whole list object
        // was replaced.
        if (recyclerView.getAdapter() != null) {

            recyclerView.getAdapter().notifyDataSetChanged();

        }

    }

    @Override
    public final void onBackPressed() { finish(); }

    /**
     * Inner (non-static) so it reads the activity's channels list and layoutHelper directly.
     */
    public final class ChannelAdapter extends RecyclerView.Adapter {

        ChannelAdapter() {

        }

        @Override
        @SuppressLint("InflateParams")
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Items are inflated with a null parent, which is why the InflateParams lint warning
            // is suppressed. The layout params of the item root then do not come from the
            // RecyclerView.
            LayoutInflater inflater = (LayoutInflater) getSystemService(PrefKeys.get(""));

            View itemView = inflater.inflate(R.layout.channels_item, null);

            return new ChannelViewHolder(itemView);

        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            // Safe to cast because onCreateViewHolder only creates ChannelViewHolder instances.
            ChannelViewHolder holder = (ChannelViewHolder) viewHolder;

            try {

                // Recycled holders keep the previous item's text and visibility, so both are reset
                // before binding.
                holder.nameText.setText("");
                holder.nameTextNoLogo.setText("");
                holder.parentLayout.setVisibility(View.VISIBLE);
                holder.nameTextNoLogo.setVisibility(View.GONE);

                Map<String, String> item = channels.get(position);

                if (item != null) {

                    // Both name views get the same text; which one shows depends on whether a logo
                    // is loaded below.
                    if (item.containsKey(PrefKeys.get(""))) {

                        if (holder.nameText != null) {

                            holder.nameText.setText(item.get(PrefKeys.get("")));

                        }

                        if (holder.nameTextNoLogo != null) {

                            holder.nameTextNoLogo.setText(item.get(PrefKeys.get("")));

                        }

                    }

                    // A logo loads only when its key exists with a non-blank value; for example "
                    // " trims to empty and falls to the text-only layout. A key present with a
                    // null value makes requireNonNull throw, and the remaining binding is skipped.
                    if (holder.logoView != null && item.containsKey(PrefKeys.get(""))
                    && !Objects.requireNonNull(item.get(PrefKeys.get(""))).trim().equals("")) {

                        layoutHelper.loadImage(item.get(PrefKeys.get("")), holder.logoView);

                    } else {

                        // Hides the logo container and shows the name view used when there is no
                        // logo.
                        holder.parentLayout.setVisibility(View.GONE);

                        holder.nameTextNoLogo.setVisibility(View.VISIBLE);

                    }

                    layoutHelper.attach(holder.cardView);

                    ViewAnimator.setRoundedBackground(holder.logoView, 20, Color.TRANSPARENT);

                    ViewAnimator.setRoundedBackground(holder.nameText, 20, Color.TRANSPARENT);

                    ViewAnimator.setRoundedBackground(holder.nameTextNoLogo, 20, Color.TRANSPARENT);

                    holder.nameText.setTextColor(Color.BLACK);
                    holder.nameTextNoLogo.setTextColor(Color.BLACK);

                    ViewAnimator.setRoundedBackground(holder.cardView, 20, Color.WHITE);

                    ViewAnimator.setClickEffect(holder.cardView, Color.WHITE, Color.WHITE);


                    // Clipping to the outline gives these views the rounded corners of the
                    // backgrounds set above.
                    holder.nameTextNoLogo.setClipToOutline(true);

                    holder.nameText.setClipToOutline(true);

                    holder.logoView.setClipToOutline(true);

                    // The listener gets the adapter, not the activity, together with the bound
                    // position and its map.
                    holder.cardView.setOnClickListener(new ChannelClickListener(this, position, item));

                }

            } catch (Exception ex) {

                // A failed bind is only printed; the card keeps the reset state from the start of
                // the method.
                ex.printStackTrace();

            }

        }

        @Override
        public final int getItemCount() { return channels != null ? channels.size() : 0; }

    }

    /**
     * Static holder that looks up the item's views once per inflated item, so binding avoids
     * repeated findViewById calls.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView nameTextNoLogo;
        public ImageView logoView;
        public LinearLayout parentLayout;
        public CardView cardView;

        public ChannelViewHolder(View view) {

            super(view);

            parentLayout = view.findViewById(R.id.relative_item_parent);

            cardView = view.findViewById(R.id.card_parent);

            nameText = view.findViewById(R.id.item_name);

            nameTextNoLogo = view.findViewById(R.id.item_name_no_logo);

            logoView = view.findViewById(R.id.item_logo);

        }

    }

}
