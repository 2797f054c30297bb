/*
 * Shows a form for one link entry: name, link, user agent, referrer, a force-M3U checkbox and two
 * checkboxes that choose between two players. onCreate reads a JSON list of string maps from
 * AppPreferences with Gson. If the launching intent carries a non-negative index, it fills the
 * form from the entry at that index. It parses one stored value with HeaderUtils.parse into a map
 * that supplies the player choice, user agent and referrer. Listener objects built with this
 * activity handle focus, text and click events. The public fields savedLinks, webPlayerSelected
 * and forceM3u carry the form state on the activity those listeners receive.
 */
package com.valrelin.player.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valrelin.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.AppPreferences;
import unnamed.CheckBoxClickListener;
import unnamed.DelayedPoster;
import unnamed.DialogOkListener;
import unnamed.FieldFocusListener;
import unnamed.HeaderUtils;
import unnamed.LinkTextWatcher;
import unnamed.MenuOpenListener;
import unnamed.PostedAction;
import unnamed.PrefKeys;
import unnamed.PreferenceStore;
import unnamed.ShareClickListener;
import unnamed.ToggleClickListener;
import unnamed.TransitionHelper;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

public class AddLink extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public LinearLayout        parentLayout;
    public ImageView           backButton;
    public TextInputEditText   nameField;
    public TextInputEditText   linkField;
    public TextInputEditText   userAgentField;
    public TextInputEditText   referrerField;
    public CheckBox            forceM3uCheck;
    public Button              saveButton;
    public CheckBox            exoPlayerCheck;
    public CheckBox            webPlayerCheck;

    /**
     * Bound to the main looper, so anything posted here, including the DelayedPoster below, runs
     * on the UI thread.
     */
    public final Handler       handler = new Handler(Looper.getMainLooper());
    /**
     * Set in the constructor so it is never null before onCreate, then replaced by the list parsed
     * from preferences.
     */
    public ArrayList<Map<String, String>> savedLinks;
    public ViewAnimator        layoutHelper;
    public AppPreferences      preferences;
    public PreferenceStore     preferenceStore;
    public AlertDialog         dialog;
    /**
     * True only when the parsed header map of the edited entry holds the matching player value;
     * otherwise the other player is selected.
     */
    public boolean             webPlayerSelected = false;
    /**
     * Assigned together with the checkbox state while an existing entry is prefilled, and stays
     * false for a new entry.
     */
    public boolean             forceM3u = false;
    public Intent              intent;

    public AddLink() {

        savedLinks = new ArrayList<>();

    }

    @Override
    public final void finish() {

        // super.finish runs before TransitionHelper.apply, so the helper is applied after the
        // activity is already marked finishing.
        super.finish();

        TransitionHelper.apply(this, PrefKeys.get(""));

    }


    @Override
    public final void onBackPressed() {

        // The extra finish() call makes sure the overridden finish, with its TransitionHelper
        // step, runs on back navigation.
        super.onBackPressed();

        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_link);

        preferences     = new AppPreferences(this);

        layoutHelper    = new ViewAnimator(this);

        preferenceStore = new PreferenceStore(this);

        ViewUtils.applyWindow(this);

        dialog          = new AlertDialog.Builder(this).create();

        parentLayout    = findViewById(R.id.addlinks_parent);

        nameField       = findViewById(R.id.addlinks_name);

        ViewUtils.prepare();

        linkField       = findViewById(R.id.addlinks_link);

        ViewUtils.attach(preferences);

        userAgentField  = findViewById(R.id.addlinks_user_agent);

        referrerField   = findViewById(R.id.addlinks_ref);

        saveButton      = findViewById(R.id.addlinks_saver);

        backButton      = findViewById(R.id.addlinks_back);

        exoPlayerCheck  = findViewById(R.id.check_exo_player);

        ViewUtils.applyWindow(this);

        webPlayerCheck  = findViewById(R.id.check_web_player);

        forceM3uCheck   = findViewById(R.id.force_m3u);

        layoutHelper.attach(parentLayout);

        intent = getIntent();

        // Gson returns null for an empty or "null" string, which is why the result is checked
        // right after.
        savedLinks  =   new Gson()
                .fromJson(preferences.getString(PrefKeys.get(""), PrefKeys.get("")), new LinkListToken().getType());

        if (savedLinks  ==  null) {

            savedLinks  =   new ArrayList<>();

        }

        // Cleared first so a new entry starts unchecked; only the prefill below can set it.
        forceM3uCheck.setChecked(false);

        // Any failure while prefilling, such as an index past the list end, a key whose value is
        // null under requireNonNull, or a parse error, is printed and leaves the form partly
        // filled.
        try {

            // A missing index extra defaults to -1 and fails the check, so the form stays empty
            // for a new link. For example, an index of 2 opens the third stored entry.
            if (intent.hasExtra(PrefKeys.get("")) && intent.hasExtra(PrefKeys.get(""))
            && intent.getIntExtra(PrefKeys.get(""), -1) > -1) {

                Map<String, String> linkItem = savedLinks.get(intent.getIntExtra(PrefKeys.get(""),

                        -1));

                nameField.setText(linkItem.get(PrefKeys.get("")));

                linkField.setText(linkItem.get(PrefKeys.get("")));

                // The assignment inside setChecked updates forceM3u and the checkbox in one step.
                // The comparison ignores case, and a key present with a null value throws into the
                // catch below.
                forceM3uCheck.setChecked(forceM3u = linkItem.containsKey(PrefKeys.get(""))
                && Objects.requireNonNull(linkItem.get(PrefKeys.get(""))).equalsIgnoreCase(PrefKeys.get("")));

                HashMap<String, String> params = HeaderUtils.parse(linkItem.get(PrefKeys.get("")));

                // Objects.equals tolerates a null value, so a key mapped to null simply selects
                // the other player.
                if (params.containsKey(PrefKeys.get("")) && Objects.equals(params.get(PrefKeys.get("")),
                        PrefKeys.get(""))) {

                    webPlayerCheck.setChecked(true);

                    exoPlayerCheck.setChecked(false);

                    webPlayerSelected  = true;

                } else {

                    // Each branch sets both checkboxes, so exactly one player is checked after
                    // prefill.
                    exoPlayerCheck.setChecked(true);

                    webPlayerCheck.setChecked(false);

                    webPlayerSelected   =   false;

                }

                // Falls back to an empty string when the header map lacks the key, so no earlier
                // text remains in the field.
                userAgentField.setText(params.containsKey(PrefKeys.get("")) ? params.get(
                        PrefKeys.get("")) : "");

                referrerField.setText(params.containsKey(PrefKeys.get("")) ? params.get(
                        PrefKeys.get("")) : "");

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        // All four text fields share the same kind of focus listener, each built with this
        // activity.
        for (EditText editText : new EditText[] {nameField, linkField, userAgentField, referrerField}) {

            editText.setOnFocusChangeListener(new FieldFocusListener(this));

        }

        linkField.addTextChangedListener(new LinkTextWatcher(this));

        forceM3uCheck.setOnClickListener(new MenuOpenListener(this, 1));

        exoPlayerCheck.setOnClickListener(new ToggleClickListener(this, 1));

        webPlayerCheck.setOnClickListener(new CheckBoxClickListener(this, 1));

        saveButton.setOnClickListener(new ShareClickListener(this, 1));

        // The same colour value serves as the rounded background and both click-effect colours, so
        // the save button keeps one colour when pressed.
        ViewAnimator.setRoundedBackground(saveButton, 10, -8839775);

        ViewAnimator.setClickEffect(saveButton, -8839775, -8839775);

        ViewAnimator.setClickEffect(backButton, Color.TRANSPARENT, Color.TRANSPARENT);

        ViewAnimator.setClickEffect(exoPlayerCheck, Color.TRANSPARENT, Color.TRANSPARENT);

        ViewAnimator.setClickEffect(webPlayerCheck, Color.TRANSPARENT, Color.TRANSPARENT);

        ViewAnimator.setClickEffect(forceM3uCheck, Color.TRANSPARENT, Color.TRANSPARENT);

        backButton.setOnClickListener(new DialogOkListener(this, 1));

        // The poster is configured with the handler, this activity and a PostedAction before it is
        // posted. Posting queues it to run after onCreate returns.
        DelayedPoster delayedPoster = new DelayedPoster();

        delayedPoster.setup(handler, this, new PostedAction(this, 4));

        handler.post(delayedPoster);

    }

    @Override
    public final void onResume() {

        super.onResume();

    }

}
