/*
 * Shows a list of records that are stored as one JSON string in AppPreferences. Gson turns that
 * string into a list of maps, and ItemAdapter shows them in a RecyclerView by delegating each row
 * to the static bindItem. onCreate only loads the layout and posts ActionRunnable. onResume calls
 * loadItems, and firstLoad makes sure the adapter is attached only on the first successful load.
 * The back button uses a two-press exit driven by exitPending and a runnable posted with a delay.
 */
package com.valrelin.player.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrelin.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdLoader;
import unnamed.ActionRunnable;
import unnamed.AdManagerFactory;
import unnamed.AdsProvider;
import unnamed.AppPreferences;
import unnamed.Callbacks;
import unnamed.ErrorReport;
import unnamed.ExitRunnable;
import unnamed.Form;
import unnamed.FormBuilder;
import unnamed.FormCallback;
import unnamed.FormRequest;
import unnamed.FormSubmitter;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.PrefKeys;
import unnamed.PreferenceStore;
import unnamed.TransitionHelper;
import unnamed.ViewAnimator;

public class Main extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
    /**
     * Bound to the main looper, so runnables posted from onCreate and onBackPressed run on the UI
     * thread after the current callback returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public RecyclerView recyclerView;
    public ViewAnimator toaster;
    public AlertDialog dialog;
    /**
     * ItemAdapter reads this field directly on every call, so giving it a new list in loadItems
     * takes effect on the next notify.
     */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Parsed from the same stored JSON as items but in a separate Gson call, so it holds its own
     * map objects.
     */
    public ArrayList<HashMap<String, Object>> savedItems = new ArrayList<>();

    /**
     * Set by the first back press, and read by the next one to decide whether to close the app.
     */
    public boolean exitPending = false;
    public LinearLayout parentLayout;
    public ItemAdapter adapter;
    public PreferenceStore preferenceStore;
    public DrawerLayout drawerLayout;
    public ImageView menuIcon;
    public CardView addLinkCard;
    public SearchView searchView;
    public LinearLayout drawerParent;
    public ImageView privacyIcon, whatsappIcon, exitIcon, telegramIcon, shareIcon, webIcon, tiktokIcon;
    /**
     * Stays true until loadItems gets past adapter setup; a load that throws earlier leaves it
     * true, so the next resume tries to attach the adapter again.
     */
    public boolean firstLoad = true;
    public AdManagerFactory adManager;
    public AdLoader adLoader;
    public AppPreferences storage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.storage = new AppPreferences(this);
        // Setup continues in ActionRunnable, which runs only after onCreate has returned.
        this.handler.post(new ActionRunnable(this, 5));
    }

    @Override
    public final void finish() {
        super.finish();
        TransitionHelper.apply(this, PrefKeys.get(""));
    }

    @Override
    public final void onBackPressed() {
        // A new ExitRunnable is scheduled 2000 ms later on every press, whether or not this press
        // closes the app.
        this.handler.postDelayed(new ExitRunnable(this, 2), 2000);
        if (this.exitPending) {
            // A second press while exitPending is set closes this activity and all activities
            // below it in the task.
            this.finishAffinity();
        } else {
            this.exitPending = true;
            this.toaster.showMessage(this.getString(R.string.press_again_to_exit));
        }
    }

    @Override
    public final void onResume() {
        // Loading happens before super.onResume, so the list is refreshed on every return to the
        // screen and not just on creation.
        this.loadItems(this.firstLoad);
        super.onResume();
    }

    /**
     * Returns a one-element array holding an object with four fields whose keys come from
     * PrefKeys; the third field gets a fixed PrefKeys value instead of a parameter. If a put
     * fails, the array returned stays empty.
     */
    public final JSONArray createItemArray(final String itemUrl, final String itemName, final String itemExtension) {
        final JSONArray jsonArray = new JSONArray();
        try {
            final JSONObject itemJson = new JSONObject();
            itemJson.put(PrefKeys.get(""), itemName);
            itemJson.put(PrefKeys.get(""), itemUrl);
            itemJson.put(PrefKeys.get(""), PrefKeys.get(""));
            itemJson.put(PrefKeys.get(""), itemExtension);
            jsonArray.put(itemJson);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Uses an intent action from PrefKeys with the parsed URI as its data; any failure, such as no
     * activity able to handle the intent, is only printed.
     */
    public final void openUrl(final String url) {
        try {
            final Intent intent = new Intent();
            intent.setAction(PrefKeys.get(""));
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadForm() {
        final FormCallback callback = new FormCallback(this);
        final Callbacks fallback = Callbacks.DEFAULT;
        // The builder is fetched before the thread check, so an off-main-thread call still fetches
        // it before the exception is thrown.
        final FormBuilder formBuilder = AdsProvider.from(this).builder();
        // Building the form is only allowed on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        final Form form = formBuilder.formReference.get();
        if (form == null) {
            // With no form available, an error report with code 3 is sent and nothing is
            // submitted.
            new ErrorReport(3, "No available form can be built.").report();
        } else {
            // The request is given the form before it is built, so the submitter created by
            // build() loads that form with callback, and fallback as the default.
            final FormRequest request = (FormRequest) formBuilder.requestProvider.provide();
            request.form = form;
            ((FormSubmitter) request.build().submitterProvider.provide()).load(callback, fallback);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadItems(boolean reloadRecyclerView) {
        try {
            // The stored value is read with a default taken from PrefKeys, which is what gets
            // parsed when nothing has been saved yet.
            final String itemsList = this.storage.getString(PrefKeys.get(""), PrefKeys.get(""));

            // Gson returns null when the input is null, so that case is turned into an empty list
            // here.
            items = new Gson().fromJson(itemsList, new ItemsTypeToken().getType());
            if (items == null) {
                items = new ArrayList<>();
            }

            savedItems = new Gson().fromJson(itemsList, new ItemsSecondTypeToken().getType());
            if (savedItems == null) {
                savedItems = new ArrayList<>();
            }

            if (adapter == null) {
                adapter = new ItemAdapter();
            }

            // A grid with span count 1 lays the rows out as a single column; a new layout manager
            // replaces the old one on every call.
            final GridLayoutManager layoutManager = new GridLayoutManager(Main.this, 1);
            recyclerView.setLayoutManager(layoutManager);

            // Only the first load attaches the adapter; later loads reuse the adapter that is
            // already attached and just refresh it below.
            if (reloadRecyclerView) {
                recyclerView.setAdapter(adapter);
            }

            firstLoad = false;

            // Rebinds every visible row, because the whole list may have been replaced.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (final Exception e) {
            // Any failure, including malformed JSON or a missing recyclerView, leaves an empty
            // list, so getItemCount returns 0.
            items = new ArrayList<>();
            e.printStackTrace();
        }
    }

    /**
     * Fills a recycled row from one map, with all keys taken from PrefKeys.
     */
    public static void bindItem(final Main activity, final HashMap<String, Object> item, final ItemViewHolder itemHolder, final int position) {
        try {
            // Clearing first keeps text from the row's previous item when the new map lacks a key.
            itemHolder.itemName.setText("");
            itemHolder.itemExtension.setText("");
            itemHolder.itemUrl.setText("");

            if (item.containsKey(PrefKeys.get(""))) {
                // requireNonNull throws if the key maps to null; the catch below then shows the
                // exception message, leaving the rest of the row as it was.
                itemHolder.itemName.setText(Objects.requireNonNull(item.get(PrefKeys.get(""))).toString());
            }

            if (item.containsKey(PrefKeys.get(""))) {
                itemHolder.itemUrl.setText(Objects.requireNonNull(item.get(PrefKeys.get(""))).toString());
            }

            // The extension label is shown only when its key exists and its value is not blank:
            // "mp4" is shown, while an empty value or a missing key hides the label.
            if (item.containsKey(PrefKeys.get(""))) {
                if (!Objects.requireNonNull(item.get(PrefKeys.get(""))).toString().equals("")) {
                    itemHolder.itemExtension.setText(Objects.requireNonNull(item.get(PrefKeys.get(""))).toString());
                    itemHolder.itemExtension.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.itemExtension.setVisibility(View.GONE);
                }
            } else {
                itemHolder.itemExtension.setVisibility(View.GONE);
            }

            itemHolder.itemLogo.setVisibility(View.GONE);
            itemHolder.itemLogo.setClipToOutline(true);
            itemHolder.itemName.setClipToOutline(true);
            itemHolder.itemName.setTextColor(Color.BLACK);
            itemHolder.itemExtension.setTextColor(Color.WHITE);

            ViewAnimator.setRoundedBackground(itemHolder.cardParent, 20, Color.WHITE);
            ViewAnimator.setRoundedBackground(itemHolder.itemExtension, 10, Color.BLACK);
            ViewAnimator.setClickEffect(itemHolder.cardParent, Color.WHITE, Color.WHITE);
            // Listeners are replaced on every bind, so a recycled card always acts on the item it
            // currently shows.
            itemHolder.cardParent.setOnClickListener(new ItemClickListener(activity, item));
            // The position passed here is the one captured at bind time; it is not looked up again
            // when the long-press happens.
            itemHolder.cardParent.setOnLongClickListener(new ItemLongClickListener(activity, itemHolder, position));
        } catch (final Exception e) {
            activity.toaster.showMessage(e.getMessage());
        }
    }

    /**
     * Raw adapter type; rows are cast to ItemViewHolder when they are bound.
     */
    public final class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            return (items != null) ? items.size() : 0;
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
            // The inflater comes from a system service name supplied by PrefKeys.
            LayoutInflater inflater = (LayoutInflater) getSystemService(PrefKeys.get(""));
            // The parent is passed only for layout parameters; with attachToRoot false,
            // RecyclerView adds the row itself.
            return new ItemViewHolder(inflater.inflate(R.layout.main_item_list, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            try {
                // An out-of-range position throws here, and the catch below leaves the row
                // unbound.
                final HashMap<String, Object> item = items.get(position);
                bindItem(Main.this, item, itemHolder, position);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the child views of one row so that bindItem does not look them up again.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public CardView cardParent;
        public TextView itemName;
        public TextView itemUrl;
        public TextView itemExtension;
        public ImageView itemLogo;

        public ItemViewHolder(View itemView) {
            super(itemView);

            try {
                this.cardParent = itemView.findViewById(R.id.card_parent);
                this.itemName = itemView.findViewById(R.id.item_name);
                this.itemUrl = itemView.findViewById(R.id.item_url);
                this.itemExtension = itemView.findViewById(R.id.item_extension);
                this.itemLogo = itemView.findViewById(R.id.item_logo);
                // This runs after all lookups, so if toaster is null the fields are already set
                // and the catch only prints the error.
                toaster.attach(itemView);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
