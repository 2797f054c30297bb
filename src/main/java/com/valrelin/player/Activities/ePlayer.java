package com.valrelin.player.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.valrelin.player.R;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StartupTask;
import unnamed.MenuOpenListener;
import unnamed.EntryComparator;
import unnamed.aq0;
import unnamed.bb1;
import unnamed.ViewAnimator;
import unnamed.bi0;
import unnamed.bo;
import unnamed.PrimaryAdProvider;
import unnamed.fi0;
import unnamed.DrmSessionProvider;
import unnamed.fo;
import unnamed.gp;
import unnamed.gw;
import unnamed.h70;
import unnamed.hb1;
import unnamed.ShareButtonListener;
import unnamed.PrefKeys;
import unnamed.PrivacyClickListener;
import unnamed.ik;
import unnamed.ControlsVisibilityListener;
import unnamed.iv;
import unnamed.iw;
import unnamed.SpeedClickListener;
import unnamed.jw;
import unnamed.jx;
import unnamed.PlayerSession;
import unnamed.kw;
import unnamed.BlockListLoader;
import unnamed.l91;
import unnamed.MimeTypeResolver;
import unnamed.UrlBlockList;
import unnamed.ActivityEvents;
import unnamed.StartAction;
import unnamed.nj0;
import unnamed.no;
import unnamed.o3;
import unnamed.r8;
import unnamed.SecondaryAdProvider;
import unnamed.rq;
import unnamed.LayoutSetup;
import unnamed.FloatingPlayerState;
import unnamed.ViewUtils;
import unnamed.so;
import unnamed.te1;
import unnamed.vp;
import unnamed.AppPreferences;
import unnamed.AdResultAction;
import unnamed.wp0;
import unnamed.ActionCallback;
import unnamed.WrappedRunnable;
import unnamed.x6;
import unnamed.ServerFocusListener;
import unnamed.HeaderUtils;
import unnamed.WebPageAction;
import unnamed.DelayedPoster;
import unnamed.yp0;
import unnamed.CreateAction;
import unnamed.LoadingTimeoutAction;
import unnamed.TrackSelectionHelper;
import unnamed.ServerTouchListener;
import unnamed.zf1;
import unnamed.AdManagerFactory;
import unnamed.PreferenceStore;
import unnamed.zr0;

public class ePlayer extends o3 {

    public static final String KEY_PLAYER_STATE = PrefKeys.decode("");
    public static final String KEY_WINDOW_INDEX = PrefKeys.decode("");
    public static final String KEY_POSITION = PrefKeys.decode("");
    public static final String KEY_PLAY_WHEN_READY = PrefKeys.decode("");
    public ArrayList<HashMap<String, Object>> serverEntries = new ArrayList<>();
    public TextView[] serverButtons = {};
    public StyledPlayerView playerView;
    public WebView webView;
    public LinearLayout topBar;
    public LinearLayout serverContainer;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public ImageButton pipButton;
    public ImageButton fullscreenButton;
    public ImageButton ratioButton;
    public ImageButton castButton;
    public ImageButton speedButton;
    public ImageButton volumeButton;
    public ListView listView;
    public PopupWindow popupWindow;
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;
    public AppPreferences analyticsHelper;
    public PlayerSession networkHelper;
    public boolean resumed;
    public int serverIndex = 0;
    public int pendingServerIndex = -1;
    public int volumeLevel = 1;
    public int savedPosition = 0;
    public boolean retryingServer = false;
    public boolean hasError = false;
    public PreferenceStore resourceLoader;
    public AdManagerFactory sessionManager;
    public ViewAnimator uiHelper;
    public vp adsLoader;
    public bb1 playerState;
    public hb1 trackInfo;
    public gw exoPlayer;
    public int currentWindowIndex = 0;
    public long currentPositionMs = 0L;
    public boolean playWhenReady = false;
    public boolean awaitingOverlayPermission = false;
    public boolean loadingShown = false;
    public HashMap requestHeaders = new HashMap();
    public static String[] serverUrls = {};
    public static String userAgent = "";
    public static String streamUrl = "";
    public static String drmLicenseUrl = "";
    public static String drmScheme = "";
    public final LoadingTimeoutAction hideRunnable = new LoadingTimeoutAction(this, 3);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap allowedUrlCache = new HashMap();

    public final class AdBlockWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            topBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            topBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
            boolean isBlocked;

            // each URL is checked against the block list only once
            if (!allowedUrlCache.containsKey(urlString)) {
                isBlocked = false;
                try {
                    if (UrlBlockList.isBlockedUrl(new URL(urlString).getHost())
                            || UrlBlockList.blockedUrls.contains(Uri.parse(urlString).getLastPathSegment())) {
                        isBlocked = true;
                    }
                } catch (MalformedURLException e) {
                    Log.d(PrefKeys.decode(""), e.toString());
                }
                allowedUrlCache.put(urlString, isBlocked);
            } else {
                isBlocked = allowedUrlCache.get(urlString) != null && (Boolean) allowedUrlCache.get(urlString);
            }

            WebResourceResponse response;
            boolean shouldBlock = urlString.contains(PrefKeys.decode("")) || isBlocked ||
                    urlString.contains(PrefKeys.decode("")) || urlString.contains(PrefKeys.decode(""));
            if (shouldBlock) {
                response = new WebResourceResponse(PrefKeys.decode(""), PrefKeys.decode(""),
                        new ByteArrayInputStream("".getBytes()));
            } else {
                response = super.shouldInterceptRequest(view, urlString);
            }
            return response;
        }
    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            if (exoPlayer != null) {
                playerState = ((jx) exoPlayer).L();
            }
            savePlayerState();
            ((jx) exoPlayer).n0();
            exoPlayer = null;
        }
    }

    public final void savePlayerState() {
        if (exoPlayer != null) {
            playWhenReady = ((jx) exoPlayer).k();
            currentWindowIndex = ((jx) exoPlayer).w();
            currentPositionMs = Math.max(0L, ((jx) exoPlayer).h());
        }
    }

    @Override
    public final void finish() {
        super.finish();
        ActivityEvents.onFinish(this, PrefKeys.decode(""));
    }

    @Override
    public final void onBackPressed() {
        resetPlayer();
        finish();
    }

    public final void resetPlayer() {
        streamUrl = "";
        serverEntries.clear();
        serverIndex = 0;
        requestHeaders.clear();
        serverUrls = new String[]{};

        if (exoPlayer != null) {
            ((jx) exoPlayer).t0(false);
            ((jx) exoPlayer).b();
            jx jxVar = (jx) exoPlayer;
            jxVar.B0();
            jxVar.B0();
            jxVar.A.e(jxVar.k(), 1);
            jxVar.w0(null);
            jxVar.d0 = ik.p;

            releasePlayer();
        }
        exoPlayer = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.player_view);

        uiHelper = new ViewAnimator(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        resourceLoader = new PreferenceStore(this);
        networkHelper = new PlayerSession(this);
        analyticsHelper = new AppPreferences(this);
        playerView = findViewById(R.id.player_view);
        webView = findViewById(R.id.web_view);
        LayoutSetup.apply(this);
        progressBar = findViewById(R.id.progress_bar);
        topBar = findViewById(R.id.playerview_top_bar);
        ViewUtils.prepare();

        serverContainer = findViewById(R.id.player_servers);
        backButton = findViewById(R.id.player_back);
        FrameLayout bottomBar = playerView.findViewById(R.id.exo_bottom_bar);
        settingsButton = bottomBar.findViewById(R.id.exo_video_settings);
        fullscreenButton = bottomBar.findViewById(R.id.exo_fullscreen);
        ratioButton = bottomBar.findViewById(R.id.exo_ratio);
        castButton = bottomBar.findViewById(R.id.exo_caster);
        ViewUtils.applyPreferences(analyticsHelper);
        pipButton = bottomBar.findViewById(R.id.exo_pip);
        speedButton = bottomBar.findViewById(R.id.exo_speed);
        ViewUtils.attach(this);
        volumeButton = bottomBar.findViewById(R.id.exo_volume);

        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(this);
        AlertDialog loadingDialog = loadingBuilder.create();
        try {
            loadingDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_load, null);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        messageTextView.setText(R.string.loading_ad);
        Button cancelButton = dialogView.findViewById(R.id.cancel);
        ViewAnimator.setRoundedBackground(cancelButton, 20, Color.BLACK);
        ViewAnimator.setClickEffect(cancelButton, Color.BLACK, Color.BLACK);
        cancelButton.setOnClickListener(new PrivacyClickListener(loadingDialog, this, 1));
        loadingDialog.setView(dialogView);
        loadingDialog.setCancelable(false);
        this.loadingDialog = loadingDialog;

        AdManagerFactory manager;
        synchronized (AdManagerFactory.class) {
            if (AdManagerFactory.instance == null) {
                AdManagerFactory.instance = new AdManagerFactory();
            }
            AdManagerFactory.preferences = new AppPreferences(this);
            PrimaryAdProvider primaryProvider;
            synchronized (PrimaryAdProvider.class) {
                primaryProvider = new PrimaryAdProvider(this);
            }
            AdManagerFactory.primaryProvider = primaryProvider;
            SecondaryAdProvider secondaryProvider;
            synchronized (SecondaryAdProvider.class) {
                secondaryProvider = new SecondaryAdProvider(this);
            }
            AdManagerFactory.secondaryProvider = secondaryProvider;
            manager = AdManagerFactory.instance;
        }
        sessionManager = manager;
        try {
            if (savedInstanceState != null) {
                playerState = (bb1) vp.c.f0.e(savedInstanceState.getBundle(KEY_PLAYER_STATE));
                playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
                currentWindowIndex = savedInstanceState.getInt(KEY_WINDOW_INDEX);
                currentPositionMs = savedInstanceState.getLong(KEY_POSITION);
            } else {
                bb1.a builder1 = new bb1.a();
                builder1.h(this);
                builder1.k(this, true);
                playerState = new bb1(builder1);
                playWhenReady = true;
                currentWindowIndex = -1;
                currentPositionMs = -9223372036854775807L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageButton[] imageButtons = {settingsButton, ratioButton, fullscreenButton, castButton,
                backButton, pipButton, speedButton, volumeButton};
        for (ImageButton imageButton : imageButtons) {
            ViewAnimator.setClickEffect(imageButton, 0, 0);
            imageButton.setOnClickListener(new MenuOpenListener(this, 3));
        }
        playerView.setControllerVisibilityListener(new ControlsVisibilityListener(this));

        new Thread(new StartupTask(this, 7)).start();
        resourceLoader.configure(analyticsHelper.getString(PrefKeys.decode(""), ""),
                analyticsHelper.getString(PrefKeys.decode(""), ""),
                analyticsHelper.getString(PrefKeys.decode(""), ""),
                analyticsHelper.getBoolean(PrefKeys.decode(""), true));

        DelayedPoster poster = new DelayedPoster();
        poster.bind(mainHandler, this, new CreateAction(this));
        mainHandler.post(poster);
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(0xFFC29C31, PorterDuff.Mode.MULTIPLY);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();

        playWhenReady = true;
        currentWindowIndex = -1;
        currentPositionMs = -9223372036854775807L;

        loadingShown = false;
        setIntent(intent);
    }

    @Override
    public final void onStart() {
        awaitingOverlayPermission = false;
        if (te1.a > 23) {
            resumed = true;
            DelayedPoster poster = new DelayedPoster();
            poster.bind(mainHandler, this, new StartAction(this, 1));
            mainHandler.post(poster);
        }
        super.onStart();
    }

    public final class PlayerEventListener implements aq0.c {
        @Override
        public final void C(int playbackState) {
        }

        @Override
        public final void D(boolean playWhenReady, int playbackState) {
        }

        @Override
        public final void E(aq0.b events) {
        }

        @Override
        public final void F(boolean isLoading) {
        }

        @Override
        public final void G(int repeatMode) {
        }

        @Override
        public final void H(aq0.d oldPosition, aq0.d newPosition, int reason) {
        }

        @Override
        public final void I(fi0 mediaMetadata) {
        }

        @Override
        public final void L(x6 audioAttributes) {
        }

        @Override
        public final void M(l91 timeline, int reason) {
        }

        @Override
        public final void N(bb1 parameters) {
        }

        @Override
        public final void O(int repeatMode) {
        }

        @Override
        public final void R(boolean enabled) {
        }

        @Override
        public final void S() {
        }

        @Override
        public final void U(float volume) {
        }

        @Override
        public final void X(yp0 playbackParameters) {
        }

        @Override
        public final void Y(aq0.a commands) {
        }

        @Override
        public final void Z(rq deviceInfo) {
        }

        @Override
        public final void c0(boolean playWhenReady, int playbackState) {
        }

        @Override
        public final void d0(bi0 mediaItem, int reason) {
        }

        @Override
        public final void f(zf1 videoSize) {
        }

        @Override
        public final void g() {
        }

        @Override
        public final void g0(boolean enabled) {
        }

        @Override
        public final void i(boolean enabled) {
        }

        @Override
        public final void i0(int width, int height) {
        }

        @Override
        public final void k(List cues) {
        }

        @Override
        public final void o0(wp0 error) {
        }

        @Override
        public final void q(nj0 metadata) {
        }

        @Override
        public final void q0(int volume, boolean muted) {
        }

        @Override
        public final void r0(boolean enabled) {
        }

        @Override
        public final void v(ik cueGroup) {
        }

        @Override
        public final void l0(wp0 error) {
            // 1002: playback fell behind the live window, restart at the default position
            if (error.o == 1002) {
                r8 basePlayer = (r8) exoPlayer;
                basePlayer.Y(((jx) basePlayer).w());
                ((jx) exoPlayer).b();
                return;
            }

            // first failure retries the current server, the next one moves on
            if (!retryingServer) {
                retryingServer = true;
                populateServers(serverIndex);
                return;
            }

            if (serverEntries != null && serverButtons != null && serverEntries.size() > 0) {
                TextView[] buttons = serverButtons;
                if (buttons.length > 0) {
                    int next = serverIndex + 1;
                    serverIndex = next;
                    retryingServer = false;
                    if (next > buttons.length - 1) {
                        next = 0;
                    }
                    serverIndex = next;
                    selectServer(buttons[next]);
                    return;
                }
            }

            progressBar.setVisibility(View.GONE);
            updateSettingsButton();
        }

        @Override
        public final void a0(int playbackState) {
            updateSettingsButton();
            savePlayerState();
            // 2 = buffering, 3 = ready, 4 = ended
            if (2 == playbackState) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (3 == playbackState) {
                progressBar.setVisibility(View.GONE);
            } else if (4 == playbackState) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public final void n0(hb1 tracks) {
            updateSettingsButton();
            if (tracks == trackInfo) {
                return;
            }
            trackInfo = tracks;
        }
    }

    @Override
    public final void onResume() {
        awaitingOverlayPermission = false;
        if (te1.a <= 23 || exoPlayer == null) {
            resumed = true;
            DelayedPoster poster = new DelayedPoster();
            poster.bind(mainHandler, this, new ActionCallback(this, 5));
            mainHandler.post(poster);
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        savedPosition = exoPlayer != null ? (int) ((jx) exoPlayer).getCurrentPosition() : 0;
        if (te1.a <= 23 && !awaitingOverlayPermission) {
            if (playerView != null) {
                if (playerView.r instanceof GLSurfaceView) {
                    ((GLSurfaceView) playerView.r).onPause();
                }
            }
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (exoPlayer != null) {
            playerState = ((jx) exoPlayer).L();
        }
        savePlayerState();
        outState.putBundle(KEY_PLAYER_STATE, playerState.a());
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW_INDEX, currentWindowIndex);
        outState.putLong(KEY_POSITION, currentPositionMs);
    }

    @Override
    public final void onStop() {
        if ((exoPlayer != null) && !awaitingOverlayPermission) {
            releasePlayer();
        }
        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (exoPlayer != null) {
            releasePlayer();
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadingShown = false;
    }

    public final void populateServers(int startIndex) {
        progressBar.setVisibility(View.VISIBLE);
        serverContainer.removeAllViews();
        if (serverEntries == null) {
            serverEntries = new ArrayList<>();
        }
        if (serverEntries.size() < 1) {
            startPlayback();
            return;
        }
        if (serverEntries.size() == 1) {
            HashMap<String, Object> entry = serverEntries.get(0);
            streamUrl = entry.containsKey(PrefKeys.decode("")) ?
                    ViewAnimator.nonNull(entry.get(PrefKeys.decode(""))).toString() : "";
            requestHeaders = HeaderUtils.parse(entry.get(PrefKeys.decode("")).toString());
            serverUrls = HeaderUtils.toArray(requestHeaders);
            drmLicenseUrl = ViewAnimator.getString(entry, PrefKeys.decode(""), "");
            drmScheme = ViewAnimator.getString(entry, PrefKeys.decode(""), "");
            if (requestHeaders.containsKey(PrefKeys.decode(""))) {
                userAgent = (String) requestHeaders.get(PrefKeys.decode(""));
                requestHeaders.remove(PrefKeys.decode(""));
            }
            serverIndex = 0;
            startPlayback();
            return;
        }

        serverButtons = new TextView[serverEntries.size()];
        serverIndex = startIndex;

        int index = 0;
        for (HashMap<String, Object> entry : serverEntries) {
            View serverView = getLayoutInflater().inflate(R.layout.player_servers, null);
            TextView serverButton = serverView.findViewById(R.id.server_btn);
            serverButton.setText(ViewAnimator.nonNull(entry.get(PrefKeys.decode(""))).toString());
            ViewAnimator.setRoundedBackground(serverView, 360, 0);
            serverButton.setOnFocusChangeListener(new ServerFocusListener(serverView));
            serverButton.setOnTouchListener(new ServerTouchListener(serverView));
            serverButton.setTag(Integer.valueOf(index));
            serverButton.setTextColor(Color.BLACK);
            serverButtons[index] = serverButton;
            serverButton.setOnClickListener(new ShareButtonListener(this, serverButton, 1));
            serverContainer.addView(serverView);
            index++;
        }

        selectServer(serverButtons[serverIndex < serverButtons.length && serverIndex > -1 ? serverIndex : (serverIndex = 0)]);
    }

    public final void selectServer(TextView selectedButton) {
        progressBar.setVisibility(View.VISIBLE);
        releasePlayer();

        if (serverButtons != null && serverButtons.length > 0) {
            for (TextView button : serverButtons) {
                if (button != null) {
                    ViewAnimator.setStrokedBackground(button, 360, 3, Color.WHITE, 0xD5AAAAAA);
                    button.setTextColor(Color.BLACK);
                    button.requestFocus();
                }
            }
        }

        if (selectedButton == null) {
            return;
        }

        // a server index restored from the floating player takes precedence
        if (pendingServerIndex > -1) {
            for (TextView button : serverButtons) {
                if ((button != null) && (button.getTag() != null)
                        && ((int) button.getTag() == pendingServerIndex)) {
                    selectedButton = button;
                }
            }

            pendingServerIndex = -1;
        }
        ViewAnimator.setStrokedBackground(selectedButton, 360, 3, 0xFF791DA1, 0xFF791DA1);
        selectedButton.requestFocus();
        selectedButton.setTextColor(Color.WHITE);

        serverIndex = (int) selectedButton.getTag();
        userAgent = "";
        try {
            streamUrl = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.decode(""), "");
            requestHeaders = HeaderUtils.parse(ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.decode(""), ""));
            serverUrls = HeaderUtils.toArray(requestHeaders);
            drmLicenseUrl = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.decode(""), "");
            drmScheme = ViewAnimator.getString(serverEntries.get(serverIndex), PrefKeys.decode(""), "");
            if (requestHeaders.containsKey(PrefKeys.decode(""))) {
                userAgent = (String) requestHeaders.get(PrefKeys.decode(""));
                requestHeaders.remove(PrefKeys.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPlayback();
    }

    public final void startPlayback() {
        if ((requestHeaders != null) && requestHeaders.containsKey(PrefKeys.decode(""))
                && (ViewAnimator.nonNull(requestHeaders.get(PrefKeys.decode(""))).toString()
                .equalsIgnoreCase(PrefKeys.decode("")))) {
            playerView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.onResume();
            releasePlayer();
            WebPageAction callback = new WebPageAction(this, 5);
            if (UrlBlockList.blockedUrls.size() > 0) {
                UrlBlockList.mainHandler.post(new WrappedRunnable(callback, 6));
            } else {
                new BlockListLoader(this, callback).execute(new Void[]{});
            }
            return;
        }
        webView.onPause();
        playerView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        releasePlayer();

        try {
            awaitingOverlayPermission = false;

            if (FloatingPlayerState.getInstance().windowManager != null) {
                if (FloatingPlayerState.getInstance().floatingView != null) {
                    FloatingPlayerState.getInstance().windowManager.removeView(FloatingPlayerState.getInstance().floatingView);
                    FloatingPlayerState.getInstance().windowManager = null;
                    FloatingPlayerState.getInstance().floatingView = null;
                }
            }

            // take over the player of the floating window if there is one
            if (getIntent().hasExtra(PrefKeys.decode("")) && getIntent().getBooleanExtra(PrefKeys.decode(""), false)
                    && FloatingPlayerState.getInstance().player != null) {
                serverUrls = FloatingPlayerState.getInstance().serverUrls;
                userAgent = "";
                adsLoader = FloatingPlayerState.getInstance().trackSelector;
                playerState = FloatingPlayerState.getInstance().parameters;
                serverEntries = FloatingPlayerState.getInstance().servers;
                pendingServerIndex = FloatingPlayerState.getInstance().serverIndex;
                exoPlayer = FloatingPlayerState.getInstance().player;
                FloatingPlayerState.getInstance().clear();
                populateServers(serverIndex);
            } else {
                adsLoader = new vp(this);
                String userAgent = ePlayer.userAgent;
                if ((userAgent == null) || userAgent.equals("")) userAgent = ViewAnimator.defaultUserAgent();
                if (requestHeaders.containsKey(PrefKeys.decode(""))) {
                    requestHeaders.remove(PrefKeys.decode(""));
                }
                so.a httpDSFactory = new so.a();
                httpDSFactory.b = userAgent;
                httpDSFactory.e = true;
                h70 properties = httpDSFactory.a;
                synchronized (properties) {
                    properties.b = null;
                    properties.a.clear();
                    properties.a.putAll(requestHeaders);
                }
                fo.a dsFactory = new fo.a(this, httpDSFactory);
                gp mediaSourceFactory = new gp(dsFactory, new no());
                boolean isDrmScheme = drmScheme.equalsIgnoreCase(PrefKeys.decode(""))
                        || drmScheme.equalsIgnoreCase(PrefKeys.decode(""))
                        || drmScheme.equalsIgnoreCase(PrefKeys.decode(""));
                if (isDrmScheme && (!drmLicenseUrl.equals(""))) {
                    mediaSourceFactory.e(new DrmSessionProvider(dsFactory));
                }
                gw.b playerFactory = new gw.b(this);
                zr0.l(!playerFactory.r);
                playerFactory.d = new jw(mediaSourceFactory);
                zr0.l(!playerFactory.r);
                playerFactory.e = new kw(adsLoader);
                zr0.l(!playerFactory.r);
                playerFactory.l = 10000L;
                zr0.l(!playerFactory.r);
                playerFactory.m = 10000L;
                zr0.l(!playerFactory.r);
                playerFactory.o = 15000L;
                bo.b defaultAudioSupportEvents = new bo.b(this);

                bo defaultAudioSupport = new bo(defaultAudioSupportEvents.a, defaultAudioSupportEvents.b,
                        defaultAudioSupportEvents.c, defaultAudioSupportEvents.d,
                        defaultAudioSupportEvents.e, null);
                zr0.l(!playerFactory.r);
                playerFactory.f = new iw(defaultAudioSupport);
                zr0.l(!playerFactory.r);
                playerFactory.r = true;
                exoPlayer = new jx(playerFactory);
                bi0.b mediaItem = new bi0.b();
                mediaItem.b = streamUrl != null ? Uri.parse(streamUrl) : null;
                if (retryingServer) {
                    mediaItem.c = MimeTypeResolver.resolve(streamUrl);
                }
                ((r8) exoPlayer).a0(mediaItem.a());
                bb1 parameters = playerState;
                if (parameters == null) {
                    parameters = playerState = new vp.c(new vp.c.a(this));
                }
                ((jx) exoPlayer).H(parameters);
            }
            ((jx) exoPlayer).r0();
            ((jx) exoPlayer).p(new PlayerEventListener());
            jx player = (jx) exoPlayer;
            player.r.p0(new iv());

            playerView.setPlayer(exoPlayer);
            playerView.setKeepScreenOn(true);
            ((jx) exoPlayer).t0(true);
            playerView.requestFocus();
            ((jx) exoPlayer).v0(volumeLevel);

            volumeButton.setImageResource(volumeLevel < 1 ? R.drawable.ic_volume_off :
                    R.drawable.iv_volume_on);
            savePlayerState();

            boolean haveStartPosition = currentWindowIndex != -1;

            if (haveStartPosition) {
                ((jx) exoPlayer).j(currentWindowIndex, currentPositionMs);
            }
            if (savedPosition > 0) {
                ((r8) exoPlayer).X(savedPosition);
            }

            updateSettingsButton();
            ((jx) exoPlayer).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadIntentData() {
        if (getIntent().hasExtra(PrefKeys.decode(""))) {
            try {
                serverEntries = new Gson().fromJson(getIntent().getStringExtra(PrefKeys.decode("")),
                        new ServerListTypeToken().b);
            } catch (Exception e) {
                serverEntries = new ArrayList<HashMap<String, Object>>();
                e.printStackTrace();
            }
            if (serverEntries == null) serverEntries = new ArrayList<HashMap<String, Object>>();
            try {
                Collections.sort(serverEntries, new EntryComparator(KEY_POSITION));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            serverIndex = 0;
            streamUrl = (getIntent().getData() != null) ? getIntent().getData().toString() : "";
        }

        populateServers(serverIndex);
    }

    public static void onPlayerTouch(ePlayer player, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (player.topBar.getVisibility() == View.GONE) {
                player.topBar.setVisibility(View.VISIBLE);
                try {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.R) {
                        player.getWindow().getDecorView().getWindowInsetsController();
                    }
                    if (sdk >= Build.VERSION_CODES.P) {
                        player.getWindow().getAttributes()
                                .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                player.topBar.setVisibility(View.GONE);
                player.enterImmersiveMode();
            }
        }
    }

    public final void enterImmersiveMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().getAttributes()
                        .layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    awaitingOverlayPermission = true;
                    Intent intent = new Intent(PrefKeys.decode(""),
                            Uri.parse(PrefKeys.decode("") + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return true;
    }

    public final void showLoadingDialog() {
        try {
            if (sessionManager != null) {
                loadingShown = true;
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                sessionManager.loadAd(new AdResultAction(this, 5));
            }
            mainHandler.postDelayed(hideRunnable, 5000L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateSettingsButton() {
        settingsButton.setEnabled(exoPlayer != null && TrackSelectionHelper.hasTracks(exoPlayer));
        if (settingsButton.isEnabled()) {
            settingsButton.clearColorFilter();
        } else {
            settingsButton.setColorFilter(0xFF888888);
        }
    }

    public final class SpeedAdapter extends BaseAdapter {
        public ArrayList speedOptions = new ArrayList();

        public SpeedAdapter() {
            HashMap<String, Boolean> item1 = new HashMap<>();
            item1.put(PrefKeys.decode(""), false);
            speedOptions.add(item1);

            HashMap<String, Boolean> item2 = new HashMap<>();
            item2.put(PrefKeys.decode(""), false);
            speedOptions.add(item2);

            HashMap<String, Boolean> item3 = new HashMap<>();
            item3.put(PrefKeys.decode(""), false);
            speedOptions.add(item3);

            HashMap<String, Boolean> item4 = new HashMap<>();
            item4.put(PrefKeys.decode(""), true);
            speedOptions.add(item4);

            HashMap<String, Boolean> item5 = new HashMap<>();
            item5.put(PrefKeys.decode(""), false);
            speedOptions.add(item5);

            HashMap<String, Boolean> item6 = new HashMap<>();
            item6.put(PrefKeys.decode(""), false);
            speedOptions.add(item6);
        }

        @Override
        public final int getCount() {
            return speedOptions.size();
        }

        @Override
        public final Object getItem(int i) {
            return (HashMap) speedOptions.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i * 2L;
        }

        @SuppressLint("CheckResult")
        @Override
        public final View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.speed_item, null);
            }

            RadioButton radioStat = convertView.findViewById(R.id.speed_item);

            for (Map.Entry<String, Boolean> speedEntry :
                    ((HashMap<String, Boolean>) speedOptions.get(i)).entrySet()) {
                radioStat.setText(speedEntry.getKey());
                radioStat.setChecked(speedEntry.getValue());
            }

            ViewAnimator.setClickEffect(radioStat, 0, 0);
            radioStat.setOnClickListener(new SpeedClickListener(this, radioStat));

            return convertView;
        }
    }
}
