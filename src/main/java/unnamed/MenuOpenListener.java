/*
 * One click listener serving two screens, chosen by the action number: 1 reads AddLink's force M3U
 * box into its forceM3u field, and any other value treats the target as ePlayer and acts on
 * whichever of its buttons was clicked. The ePlayer branch compares the clicked view with the
 * player's button fields by identity, so each button must be the very object stored in its field.
 * The floating-window path hands the playing ExoPlayer to the shared FloatingPlayerState and an
 * overlay view, then finishes ePlayer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valrelin.player.Activities.AddLink;
import com.valrelin.player.Activities.ePlayer;
import com.valrelin.player.R;

/**
 * 1: AddLink's force M3U box sets whether the link is always read as a playlist.
 * 3: ePlayer's buttons: settings, ratio, fullscreen, cast, back, floating window, speed and volume.
 */
public final class MenuOpenListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public MenuOpenListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled when onClick runs, so isChecked gives the new value.
        if (action == 1) {
            AddLink addLink = (AddLink) target;
            addLink.forceM3u = addLink.forceM3uCheck.isChecked();
            return;
        }
        ePlayer player = (ePlayer) target;
        if (view == player.settingsButton) {
            // The track dialog opens only when a player exists and TrackSelectionHelper finds
            // tracks to choose from.
            if (player.exoPlayer != null && TrackSelectionHelper.hasTracks(player.exoPlayer)) {
                TrackSelectionHelper.showDialog(player);
            }
        } else if (view == player.ratioButton) {
            // Steps through the five resize modes, wrapping from 4 back to 0: fit (0), fixed
            // width, fixed height, fill, zoom (4), then fit again.
            player.playerView.setResizeMode((player.playerView.getResizeMode() + 1) % 5);
        } else if (view == player.fullscreenButton) {
            // Toggles between sensor landscape and sensor portrait; any other requested
            // orientation, such as the unspecified default, counts as not landscape, so the first
            // press turns the screen to landscape.
            boolean landscape = player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            player.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (view == player.castButton) {
            try {
                // A device with no cast settings screen throws ActivityNotFoundException, which is
                // caught so the click does nothing.
                player.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == player.backButton) {
            player.onBackPressed();
        } else if (view == player.pipButton) {
            openFloatingWindow(player);
        } else if (view == player.speedButton) {
            // A new ListView and a focusable PopupWindow 400 pixels wide are built on each click
            // and stored on the player.
            player.listView = new ListView(player);
            player.listView.setAdapter(player.new SpeedAdapter());
            player.popupWindow = new PopupWindow(player.listView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            player.popupWindow.showAsDropDown(player.speedButton);
        } else if (view == player.volumeButton) {
            // Mute toggle: any level below 1 becomes 1, and 1 becomes 0, so a level such as 0.5 is
            // raised to full rather than muted.
            player.volumeLevel = player.volumeLevel < 1 ? 1 : 0;
            if (player.exoPlayer != null) {
                player.exoPlayer.setVolume(player.volumeLevel);
            }
            // The icon follows the new level: off at 0, on at 1.
            player.volumeButton.setImageResource(player.volumeLevel < 1 ? R.drawable.ic_volume_off : R.drawable.iv_volume_on);
        }
    }

    // the playing player moves into a window over other apps; a tap on it reopens ePlayer, which takes it back
    private static void openFloatingWindow(ePlayer player) {
        // Nothing happens without a player, or when checkOverlayPermission returns false.
        if (player.exoPlayer == null || !player.checkOverlayPermission()) {
            return;
        }
        // The application context is used because the overlay and its tap handler outlive ePlayer,
        // which finishes at the end of this method.
        Context context = player.getApplicationContext();
        FloatingPlayerState state = FloatingPlayerState.getInstance();
        StyledPlayerView floatingView = new StyledPlayerView(context);
        // The floating view shows the video without playback controls.
        floatingView.setUseController(false);
        state.player = player.exoPlayer;
        state.headerPairs = ePlayer.headerPairs;
        state.trackSelector = player.trackSelector;
        state.parameters = player.exoPlayer.getTrackSelectionParameters();
        // servers is the same list object as ePlayer's, not a copy.
        state.servers = player.serverEntries;
        state.serverIndex = player.serverIndex;
        state.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        state.floatingView = floatingView;
        // switchTargetView moves the player's video output from ePlayer's view to the floating one
        // without stopping playback.
        StyledPlayerView.switchTargetView(state.player, player.playerView, floatingView);
        floatingView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ePlayer.class);
            // The reopened ePlayer gets a true flag; NEW_TASK is required because the start comes
            // from the application context, not an activity.
            intent.putExtra(PrefKeys.get(""), true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        // A 480 by 270 pixel window (16:9) in the bottom end corner; API 26 and later require
        // TYPE_APPLICATION_OVERLAY for windows over other apps, earlier versions use TYPE_PHONE,
        // and FLAG_NOT_FOCUSABLE keeps key input going to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(480, 270,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        state.windowManager.addView(floatingView, params);
        // The reference is cleared before finish, so ePlayer no longer holds the player that now
        // plays in the floating window.
        player.exoPlayer = null;
        player.finish();
    }
}
