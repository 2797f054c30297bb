package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.player.Activities.Main;
import com.valrelin.player.Activities.ePlayer;
import com.valrelin.player.R;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 5:
                Main activity = (Main) this.target;
                activity.toaster = new ViewAnimator(activity);
                activity.dataLoader = new PreferenceStore(activity);
                activity.dialog = new AlertDialog.Builder(activity).create();
                activity.consentHelper = AdManagerFactory.getInstance(activity);
                activity.header = (LinearLayout) activity.findViewById(R.id.main_parent);
                activity.recyclerView = (RecyclerView) activity.findViewById(R.id.main_list);
                ViewUtils.applyWindow(activity);
                activity.searchView = (SearchView) activity.findViewById(R.id.main_search_view);
                activity.drawerLayout = (DrawerLayout) activity.findViewById(R.id.main_drawer);
                activity.menuIcon = (ImageView) activity.findViewById(R.id.main_open_menu);
                ViewUtils.prepare();
                activity.bannerCard = (CardView) activity.findViewById(R.id.main_addlink);
                activity.toaster.attach(activity.header);
                ViewUtils.attach(activity.storage);
                activity.footer = (LinearLayout) activity.drawerLayout.findViewById(R.id.drawer_parent);
                activity.iconTwo = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_whatsapp);
                activity.iconOne = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_privacy);
                activity.iconFour = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_telegram);
                activity.iconFive = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_share);
                activity.iconSix = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_web);
                ViewUtils.applyWindow(activity);
                activity.iconSeven = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_tiktok);
                activity.iconThree = (ImageView) activity.drawerLayout.findViewById(R.id.drawer_off);
                activity.bannerCard.setVisibility(0);
                ViewAnimator.setClickEffect(activity.menuIcon, 360, 0);
                ViewAnimator.setRoundedBackground(activity.bannerCard, 360, -8839775);
                ViewAnimator.setClickEffect(activity.bannerCard, -8839775, -8839775);
                ViewAnimator.setRoundedBackground(activity.bannerCard.getChildAt(0), 360, 0);
                EditText editText = (EditText) activity.searchView.findViewById(R.id.search_src_text);
                editText.setHintTextColor(-2302756);
                editText.setTextColor(-1);
                editText.setGravity(16);
                activity.searchView.setOnQueryTextListener(new SearchQueryListener(activity));
                activity.bannerCard.setOnClickListener(new CardClickListener(activity, 1));
                LinearLayout linearLayout = activity.footer;
                RoundedDrawable drawable = new RoundedDrawable();
                drawable.setCornerRadii(new float[]{0.0f, 0.0f, 20.0f, 20.0f, 20.0f, 20.0f, 0.0f, 0.0f});
                drawable.setColor(-1);
                linearLayout.setBackground(drawable);
                ImageView[] drawerIcons = {activity.iconTwo, activity.iconThree, activity.iconFour, activity.iconFive, activity.iconOne, activity.iconSix, activity.iconSeven};
                for (int i = 0; i < 7; i++) {
                    ImageView imageView = drawerIcons[i];
                    imageView.clearColorFilter();
                    imageView.setColorFilter(-16777216);
                    ViewAnimator.setClickEffect(imageView, 0, 0);
                }
                String[] links = {activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), "")};
                if (links[0].equals("")) {
                    activity.iconTwo.setVisibility(8);
                }
                if (links[1].equals("")) {
                    activity.iconFour.setVisibility(8);
                }
                if (links[2].equals("")) {
                    activity.iconSix.setVisibility(8);
                }
                if (links[3].equals("")) {
                    activity.iconSeven.setVisibility(8);
                }
                if (links[4].equals("")) {
                    activity.iconFive.setVisibility(8);
                }
                if (links[5].equals("")) {
                    activity.iconOne.setVisibility(8);
                }
                activity.iconThree.setOnClickListener(new CloseClickListener(activity, 2));
                activity.iconTwo.setOnClickListener(new WhatsappClickListener(activity, links));
                activity.iconFour.setOnClickListener(new TelegramClickListener(activity, links));
                activity.iconSix.setOnClickListener(new WebClickListener(activity, links));
                activity.iconSeven.setOnClickListener(new TiktokClickListener(activity, links));
                activity.iconFive.setOnClickListener(new ShareClickListener(activity, links, 0));
                activity.iconOne.setOnClickListener(new PrivacyClickListener(activity, links, 0));
                activity.drawerLayout.setFocusable(true);
                PreferenceStore noticeHelper = activity.dataLoader;
                noticeHelper.configure(activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getString(PrefKeys.get(""), ""), activity.storage.getBoolean(PrefKeys.get(""), true));
                PreferenceStore warningHelper = activity.dataLoader;
                if (warningHelper.storage.getBoolean(PrefKeys.get(""), false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog warningDialog = activity.dialog = builder.create();
                    View dialogView = ((LayoutInflater) activity.getSystemService(PrefKeys.get(""))).inflate(R.layout.simple_dialog, null);
                    TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
                    TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
                    Button okButton = (Button) dialogView.findViewById(R.id.dialog_button_ok);
                    Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
                    ViewAnimator.setClickEffect(okButton, 0, 0);
                    ViewAnimator.setClickEffect(cancelButton, 0, 0);
                    titleView.setText(R.string.warning);
                    warningDialog.setCancelable(false);
                    messageView.setText(warningHelper.storage.getString(PrefKeys.get(""), ""));
                    try {
                        warningDialog.getWindow().setWindowAnimations(R.style.Theme_VALRELIN_PLAYER_DIALOG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    warningDialog.setView(dialogView);
                    warningDialog.show();
                    okButton.setOnClickListener(new DialogClickListener(activity, 2));
                }
                activity.menuIcon.setOnClickListener(new MenuClickListener(activity, 2));
                activity.loadItems(true);
                Handler handler = activity.handler;
                DelayedPoster delayedPoster = new DelayedPoster();
                delayedPoster.setup(handler, activity, new ProgressUpdater(activity, 4));
                handler.post(delayedPoster);
                LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.m3pg_adview);
                activity.consentHelper.loadBanner(adContainer);
                RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
                requestConfigurationBuilder.restricted = false;
                RequestConfiguration requestConfiguration = new RequestConfiguration(requestConfigurationBuilder);
                AdLoader loader = AdsProvider.from(activity).getLoader();
                activity.adLoader = loader;
                ActionCallback actionCallback = new ActionCallback(activity, 4);
                synchronized (loader.lock) {
                    loader.requested = true;
                }
                AdRequester adRequester = loader.requester;
                adRequester.executor.execute(new AdRequestTask(adRequester, activity, requestConfiguration, actionCallback));
                return;
            case 6:
                Main mainActivity = ((SearchQueryListener) this.target).activity;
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
                PlayerSession playerSession = (PlayerSession) this.target;
                playerSession.setActive(false);
                playerSession.updateScheduled = false;
                return;
        }
    }

    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
