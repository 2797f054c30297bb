/*
 * Runs one of several deferred actions chosen by an integer code, casting the stored target to the
 * type that action needs. Code 5 sets up the main screen: it finds and styles views, hides drawer
 * link icons whose stored link is empty, wires the search and click listeners, may show a warning
 * dialog built from stored preferences, loads the item list, posts a DelayedPoster to the activity
 * handler and starts banner and ad loading. Code 6 refreshes the list adapter of the activity
 * behind a search listener, code 7 hands a player activity to NavigationHelper, and code 8
 * triggers a progress update. Every other code deactivates a player session.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;
import com.valrelin.player.R;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); codes 5 to 8 have their own branches, and every other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * Object the chosen action works on. Its runtime type must match the action code, or run()
     * throws ClassCastException: Main for 5, SearchQueryListener for 6, ePlayer for 7,
     * ProgressUpdater for 8, and PlayerSession for any other code.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 5:
                Main activity = (Main) this.target;
                // The toaster, preference store and ad manager created here are read further down
                // (attach, configure, loadBanner), so these assignments must come before those
                // steps.
                activity.toaster = new ViewAnimator(activity);
                activity.preferenceStore = new PreferenceStore(activity);
                activity.dialog = new AlertDialog.Builder(activity).create();
                activity.adManager = AdManagerFactory.getInstance(activity);
                // parentLayout is looked up early because the toaster is attached to it a few
                // steps later.
                activity.parentLayout = activity.findViewById(R.id.main_parent);
                activity.recyclerView = activity.findViewById(R.id.main_list);
                ViewUtils.applyWindow(activity);
                activity.searchView = activity.findViewById(R.id.main_search_view);
                activity.drawerLayout = activity.findViewById(R.id.main_drawer);
                activity.menuIcon = activity.findViewById(R.id.main_open_menu);
                ViewUtils.prepare();
                activity.addLinkCard = activity.findViewById(R.id.main_addlink);
                activity.toaster.attach(activity.parentLayout);
                ViewUtils.attach(activity.storage);
                activity.drawerParent = activity.drawerLayout.findViewById(R.id.drawer_parent);
                activity.whatsappIcon = activity.drawerLayout.findViewById(R.id.drawer_whatsapp);
                activity.privacyIcon = activity.drawerLayout.findViewById(R.id.drawer_privacy);
                activity.telegramIcon = activity.drawerLayout.findViewById(R.id.drawer_telegram);
                activity.shareIcon = activity.drawerLayout.findViewById(R.id.drawer_share);
                activity.webIcon = activity.drawerLayout.findViewById(R.id.drawer_web);
                ViewUtils.applyWindow(activity);
                activity.tiktokIcon = activity.drawerLayout.findViewById(R.id.drawer_tiktok);
                activity.exitIcon = activity.drawerLayout.findViewById(R.id.drawer_off);
                // Forces the add-link card visible whatever its layout state, before it is styled.
                activity.addLinkCard.setVisibility(View.VISIBLE);
                ViewAnimator.setClickEffect(activity.menuIcon, 360, Color.TRANSPARENT);
                ViewAnimator.setRoundedBackground(activity.addLinkCard, 360, -8839775);
                ViewAnimator.setClickEffect(activity.addLinkCard, -8839775, -8839775);
                ViewAnimator.setRoundedBackground(activity.addLinkCard.getChildAt(0), 360, Color.TRANSPARENT);
                // Reaches into the search view's inner text field by its platform id, so the hint
                // color, text color and vertical centering can be set directly.
                EditText editText = activity.searchView.findViewById(R.id.search_src_text);
                editText.setHintTextColor(-2302756);
                editText.setTextColor(Color.WHITE);
                editText.setGravity(Gravity.CENTER_VERTICAL);
                activity.searchView.setOnQueryTextListener(new SearchQueryListener(activity));
                activity.addLinkCard.setOnClickListener(new CardClickListener(activity, 1));
                GradientDrawable drawable = new GradientDrawable();
                // Eight radii as four x/y pairs, clockwise from top-left: top-left 0, top-right
                // 20, bottom-right 20, bottom-left 0. Only the right-hand corners are rounded.
                drawable.setCornerRadii(new float[]{0.0f, 0.0f, 20.0f, 20.0f, 20.0f, 20.0f, 0.0f, 0.0f});
                drawable.setColor(Color.WHITE);
                activity.drawerParent.setBackground(drawable);
                // All seven drawer icons get the same black tint and a transparent click effect.
                // Clearing the old filter first leaves only the black one.
                ImageView[] drawerIcons = {activity.whatsappIcon, activity.exitIcon, activity.telegramIcon, activity.shareIcon, activity.privacyIcon, activity.webIcon, activity.tiktokIcon};
                for (int i = 0; i < drawerIcons.length; i++) {
                    ImageView imageView = drawerIcons[i];
                    imageView.clearColorFilter();
                    imageView.setColorFilter(Color.BLACK);
                    ViewAnimator.setClickEffect(imageView, Color.TRANSPARENT, Color.TRANSPARENT);
                }
                // Six stored link strings, each read with an empty default. Their positions
                // matter: index 0 to 5 pair with the whatsapp, telegram, web, tiktok, share and
                // privacy icons in the checks below, and the same array is handed to each link
                // listener.
                String[] links = {activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), "")};
                // An empty link hides its icon with GONE, so the icon takes no space in the
                // drawer. The exit icon has no link check and always stays visible.
                if (links[0].equals("")) {
                    activity.whatsappIcon.setVisibility(View.GONE);
                }
                if (links[1].equals("")) {
                    activity.telegramIcon.setVisibility(View.GONE);
                }
                if (links[2].equals("")) {
                    activity.webIcon.setVisibility(View.GONE);
                }
                if (links[3].equals("")) {
                    activity.tiktokIcon.setVisibility(View.GONE);
                }
                if (links[4].equals("")) {
                    activity.shareIcon.setVisibility(View.GONE);
                }
                if (links[5].equals("")) {
                    activity.privacyIcon.setVisibility(View.GONE);
                }
                activity.exitIcon.setOnClickListener(new CloseClickListener(activity, 2));
                activity.whatsappIcon.setOnClickListener(new WhatsappClickListener(activity, links));
                activity.telegramIcon.setOnClickListener(new TelegramClickListener(activity, links));
                activity.webIcon.setOnClickListener(new WebClickListener(activity, links));
                activity.tiktokIcon.setOnClickListener(new TiktokClickListener(activity, links));
                activity.shareIcon.setOnClickListener(new ShareClickListener(activity, links, 0));
                activity.privacyIcon.setOnClickListener(new PrivacyClickListener(activity, links, 0));
                activity.drawerLayout.setFocusable(true);
                // Hands three stored strings and one stored flag (defaulting to true) to the
                // preference store before its storage is read for the dialog check below.
                activity.preferenceStore.configure(activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getBoolean(PrefKeys.get(""), true));
                // The warning dialog appears only when the preference store holds a true flag. An
                // absent flag counts as false.
                if (activity.preferenceStore.storage.getBoolean(PrefKeys.get(""), false)) {
                    AlertDialog warningDialog = activity.dialog = new AlertDialog.Builder(activity).create();
                    // The layout inflater comes from a system service lookup, and the dialog
                    // layout is inflated with no parent because the dialog supplies its own
                    // window.
                    View dialogView = ((LayoutInflater) activity.getSystemService(PrefKeys.get(""))).inflate(R.layout.simple_dialog, null);
                    TextView titleView = dialogView.findViewById(R.id.dialog_title);
                    TextView messageView = dialogView.findViewById(R.id.dialog_message);
                    Button okButton = dialogView.findViewById(R.id.dialog_button_ok);
                    Button cancelButton = dialogView.findViewById(R.id.dialog_button_cancel);
                    ViewAnimator.setClickEffect(okButton, Color.TRANSPARENT, Color.TRANSPARENT);
                    ViewAnimator.setClickEffect(cancelButton, Color.TRANSPARENT, Color.TRANSPARENT);
                    titleView.setText(R.string.warning);
                    // With cancelable off, back presses and outside touches do not dismiss the
                    // dialog.
                    warningDialog.setCancelable(false);
                    messageView.setText(activity.preferenceStore.storage.getString(PrefKeys.get(""), ""));
                    // Each window tweak is wrapped on its own, so a failure only logs a stack
                    // trace and the rest of setup still runs.
                    try {
                        warningDialog.getWindow().setWindowAnimations(R.style.Theme_VALRELIN_PLAYER_DIALOG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    warningDialog.setView(dialogView);
                    warningDialog.show();
                    okButton.setOnClickListener(new DialogClickListener(activity, 2));
                }
                activity.menuIcon.setOnClickListener(new MenuClickListener(activity, 2));
                activity.loadItems(true);
                // The poster is given the handler, the activity and a ProgressUpdater built with
                // code 4, then posted to that same handler so it runs on the handler's thread.
                DelayedPoster delayedPoster = new DelayedPoster();
                delayedPoster.setup(activity.handler, activity, new ProgressUpdater(activity, 4));
                activity.handler.post(delayedPoster);
                LinearLayout adContainer = activity.findViewById(R.id.m3pg_adview);
                activity.adManager.loadBanner(adContainer);
                // Builds an ad request configuration with its restricted flag cleared.
                RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
                requestConfigurationBuilder.restricted = false;
                RequestConfiguration requestConfiguration = new RequestConfiguration(requestConfigurationBuilder);
                AdLoader loader = AdsProvider.from(activity).getLoader();
                activity.adLoader = loader;
                ActionCallback actionCallback = new ActionCallback(activity, 4);
                // The requested flag is set while holding the loader's lock, so other code that
                // synchronizes on that lock sees a consistent value.
                synchronized (loader.lock) {
                    loader.requested = true;
                }
                AdRequester adRequester = loader.requester;
                // The ad request runs on the requester's executor, not on the calling thread, and
                // is handed the callback built with code 4.
                adRequester.executor.execute(new AdRequestTask(adRequester, activity, requestConfiguration, actionCallback));
                return;
            case 6:
                // Action 6 reaches the activity through the search listener passed as target.
                Main mainActivity = ((SearchQueryListener) this.target).activity;
                // If no adapter is set yet there is nothing to refresh, and the action does
                // nothing.
                if (mainActivity.recyclerView.getAdapter() != null) {
                    mainActivity.recyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                ePlayer player = (ePlayer) this.target;
                NavigationHelper.handle(player);
                return;
            case 8:
                ((ProgressUpdater) this.target).update();
                return;
            default:
                // Default branch for every unlisted code: marks the session inactive and clears
                // its updateScheduled flag.
                PlayerSession playerSession = (PlayerSession) this.target;
                playerSession.setActive(false);
                playerSession.updateScheduled = false;
                return;
        }
    }

    /**
     * Arguments come in the order target, then action code, which is the reverse of the field
     * order.
     */
    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
