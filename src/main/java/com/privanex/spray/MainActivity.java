/*
 * Runs the spray game on AndEngine. Engine setup reads the saved settings, and the content view
 * stacks the render surface under a top banner strip. A splash scene shows while a started thread
 * and a one-second timer load the art and build the scenes. The current scene is tracked by name
 * in currentSceneName, which the back key, the banner rules and initAds all read. Settings live in
 * one private preferences file, read at engine setup and written on pause. Consent, banners,
 * interstitials, Unity and fallback ads run through helper classes that call back into these
 * methods.
 */
package com.privanex.spray;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appbrain.core.AdLayouts;
import com.appbrain.core.AppLifecycleTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * The game's activity: it builds the engine, loads the art, creates the scenes and holds the
 * state, settings and ad setup that the scene, dialog and listener classes share.
 */
public final class MainActivity extends SimpleBaseGameActivity {
    /**
     * Name of the private preferences file that onCreateEngineOptions reads and saveSettings
     * writes.
     */
    static final String PREFS = "spray";
    /**
     * Package name suffixes of the similar apps. Index i matches similarAppRegion(i+1) in the load
     * order and openDirectLink(i).
     */
    static final String[] SIMILAR_APPS = {"airhorn", "bow", "candle", "chainsaw", "hammer", "magicwand", "nunchaku", "schoolbell", "whistle"};

    // The engine field is package-visible so the scene and listener classes can switch scenes.
    Engine mEngine;
    final Activity context = this;
    VertexBufferObjectManager vertexBufferObjectManager;
    final EaseCubicOut easeCubicOut = EaseCubicOut.getInstance();
    final Random random = new Random();
    final ArrayList<org.andengine.util.color.Color> colors = new ArrayList<>();
    int colorCount, colorIndex;
    float titleY = 150;
    int canvasWidth = 480;

    TextureRegion topRegion, frameRegion, barRegion, barFillRegion, pauseButtonRegion, sliderKnobRegion, hintRegion,
            musicButtonRegion, buttonRegion, dropTextureRegion, blankRegion, backgroundRegion, facebookRegion,
            instagramRegion, thirdIconRegion, fourthIconRegion, fifthIconRegion, similarAppRegion1, similarAppRegion2,
            similarAppRegion3, similarAppRegion4, similarAppRegion5, similarAppRegion6, similarAppRegion7,
            similarAppRegion8, similarAppRegion9;
    TiledTextureRegion animatedIconRegion;
    Font mainFont;
    Sound clickSound, unlockSound;
    Music touchMusic;
    Vibrator vibrator;
    /**
     * resourcesLoaded is set only after every asset loads without an IOException; a failure leaves
     * it false.
     */
    boolean resourcesLoaded, scenesLoaded;

    MainScene startScene;
    GameScene gameScene;
    PauseScene pauseScene;
    PromoScene promoScene;
    SprayDropPool sprayDropPool;
    /**
     * Name of the scene on screen, starting at the splash. Every setScene call must also update
     * it, because onKeyDown, updateBanner and initAds branch on this string.
     */
    String currentSceneName = "splashScene";
    String nextSceneName;
    /**
     * The time in ms from which applyNextScene measures interstitialPeriod.
     */
    long sceneLoadTime;

    // Saved settings: 0 no answer yet, 1 accepted, 2 declined (a 3 is read as the children's mode).
    int consentStatus;
    boolean musicEnabled = true;
    int darkBackground;
    boolean promptAnswered;
    int promptDelay = 2;

    // Rating prompt.
    int menuVisitCount, dialogState;
    boolean promptReady, promptSuppressed;
    ITextureRegion promptAssets;
    String promptConfig;

    // Consent.
    b1.ConsentInfo consentInformation;
    b1.u_2 consentForm;
    ConsentFlow consentFlow;
    boolean consentObtained, consentLoaded, consentFailed;

    // Ads and remote config; the values below are also the remote config defaults.
    FirebaseAnalytics firebaseAnalytics;
    FirebaseRemoteConfig remoteConfig;
    String maxAdContentRating = "G";
    /**
     * Minimum gap in ms between ad attempts in applyNextScene, 60 s by default.
     */
    long interstitialPeriod = 60000;
    int moreButtonMode, homeInterstitialButtonMode, homeInterstitialOfflineMode, homeBannerOfflineMode, directButtonMode;
    String moreButtonOtherValue = "";
    boolean showMyReviewWindow, askForReviewDuringTheGame = true;
    int minimumRatingForReview = 4;
    boolean exitAdEnabled, childrenBanner = true;
    FrameLayout rootLayout;
    LinearLayout bannerLayout;
    q0.AdView adView;
    View fallbackBannerView;
    boolean adLoaded, fallbackBannerLoaded;
    a0.FallbackAds fallbackAd;
    o0.u_2 bannerAdController;
    A0.a_2 interstitialAd;
    boolean interstitialReady;
    /**
     * Set to 1 when applyNextScene starts an interstitial, a Unity video or the house overlay.
     */
    int adState;
    boolean unityInitialized, unityInitializing, unityLoadRequested, unityAdLoaded, unityShowPending;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The defaults match the field initialisers, so a first run behaves as if the saved values
        // were present.
        SharedPreferences p = getSharedPreferences(PREFS, MODE_PRIVATE);
        consentStatus = p.getInt("consentStatus", 0);
        musicEnabled = p.getBoolean("musicEnabled", true);
        darkBackground = p.getInt("darkBackground", 0);
        colorIndex = p.getInt("colorIndex", 0);
        promptAnswered = p.getBoolean("promptAnswered", false);
        promptDelay = p.getInt("promptDelay", 2);
        // The camera and the ratio policy fix a 480 by 800 portrait world, and the surface keeps
        // that aspect ratio on other screens.
        Camera camera = new Camera(0, 0, 480, 800);
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
    }

    @Override
    public Engine onCreateEngine(EngineOptions options) {
        return mEngine = super.onCreateEngine(options);
    }

    @Override
    protected void onSetContentView() {
        // The render surface is added first, so the banner strip added after it draws on top, at
        // the top edge.
        rootLayout = new FrameLayout(this);
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, null);
        rootLayout.addView(mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
        bannerLayout = new LinearLayout(this);
        rootLayout.addView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(rootLayout);
    }

    @Override
    protected void onCreateResources() {
        // Resource loading is handed to a started thread, so this callback returns at once.
        AppLifecycleTracker.init(this);
        new DelayedStartThread(this).start();
    }

    @Override
    protected Scene onCreateScene() {
        Scene splash = new Scene();
        splash.setBackground(new Background(1, 1, 1));
        // A one-second timer registered on the engine runs InitTimerCallback while the white
        // splash scene shows.
        mEngine.registerUpdateHandler(new TimerHandler(1f, new InitTimerCallback(this)));
        return splash;
    }

    TextureRegion region(IInputStreamOpener opener) throws IOException {
        // Each texture is loaded before its region is cut, and the region spans the whole texture.
        BitmapTexture texture = new BitmapTexture(getTextureManager(), opener);
        texture.load();
        return TextureRegionFactory.extractFromTexture(texture);
    }

    void loadResources() {
        try {
            topRegion = region(new BodyOpener(this));
            frameRegion = region(new Body2Opener(this));
            barRegion = region(new Body3Opener(this));
            barFillRegion = region(new BodyImageOpener(this));
            sliderKnobRegion = region(new KeyImageOpener(this));
            hintRegion = region(new SlideImageOpener(this));
            pauseButtonRegion = region(new HomeOpener(this));
            // The home image is loaded again as a texture of its own and cut into two tiles side
            // by side for the animated icon.
            BitmapTexture lock = new BitmapTexture(getTextureManager(), new HomeOpener(this));
            lock.load();
            animatedIconRegion = TextureRegionFactory.extractTiledFromTexture(lock, 2, 1);
            musicButtonRegion = region(new VibrationOpener(this));
            buttonRegion = region(new SquareOpener(this));
            dropTextureRegion = region(new SprayOpener(this));
            blankRegion = region(new RectangleImageOpener(this));
            backgroundRegion = region(new LogoOpener(this));
            facebookRegion = region(new FbLogoOpener(this));
            instagramRegion = region(new InstaOpener(this));
            thirdIconRegion = region(new RateOpener(this));
            fourthIconRegion = region(new ShareOpener(this));
            fifthIconRegion = region(new InfoOpener(this));
            similarAppRegion1 = region(new AirhornOpener(this));
            similarAppRegion2 = region(new BowOpener(this));
            similarAppRegion3 = region(new CandleOpener(this));
            similarAppRegion4 = region(new ChainsawOpener(this));
            similarAppRegion5 = region(new HammerOpener(this));
            similarAppRegion6 = region(new MagicWandOpener(this));
            similarAppRegion7 = region(new NunchakuOpener(this));
            similarAppRegion8 = region(new SchoolbellOpener(this));
            similarAppRegion9 = region(new WhistleOpener(this));
            mainFont = FontFactory.create(getFontManager(), getTextureManager(), 1024, 1024, Typeface.DEFAULT_BOLD, 90, Color.WHITE);
            mainFont.load();
            clickSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sfx/click.wav");
            unlockSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sfx/unlock.wav");
            touchMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this, "sfx/spray.wav");
            // The spray sound loops, so it keeps playing until the game stops it.
            touchMusic.setLooping(true);
            // The prompt reuses the blank region as its art. promptReady is set only here, so
            // canShowPrompt stays false if any earlier load threw.
            promptAssets = blankRegion;
            promptReady = true;
            resourcesLoaded = true;
        } catch (IOException e) {
            // One failing asset stops all the loads after it. resourcesLoaded stays false, and the
            // error is only logged.
            Log.e("MYLOG", "loadResources", e);
        }
    }

    void createStartScene() {
        startScene = new MainScene(this);
    }

    void createGameScene() {
        gameScene = new GameScene(this);
    }

    void initGameObjects() {
        // The pool and the last two scenes are built here; scenesLoaded marks that the full scene
        // set exists.
        sprayDropPool = new SprayDropPool(this, dropTextureRegion);
        pauseScene = new PauseScene(this);
        promoScene = new PromoScene(this);
        // The interstitial may have failed, or the exit ad been turned on, before this scene existed: the house overlay loads now.
        if (unityLoadRequested || exitAdEnabled) promoScene.adOverlay.o();
        scenesLoaded = true;
    }

    static float hexToFloat(String hex) {
        // Turns two hex digits into a 0 to 1 colour channel: "80" is 128, which gives about 0.502.
        // Non-hex text throws NumberFormatException.
        return Integer.parseInt(hex, 16) / 255f;
    }

    static SprayDropSprite obtainSprayDrop(MainActivity a) {
        // Drops come from a pool, so spraying reuses sprites instead of allocating new ones. Each
        // drop must go back through recycleSprayDrop.
        return (SprayDropSprite) a.sprayDropPool.obtainPoolItem();
    }

    static void recycleSprayDrop(MainActivity a, SprayDropSprite drop) {
        a.sprayDropPool.recyclePoolItem(drop);
    }

    /** Persists every setting: the consent answer, the prompt state and the three game toggles. */
    void saveSettings() {
        // All six values go in one edit, so they are saved together; apply writes them without
        // blocking the caller.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("consentStatus", consentStatus)
                .putBoolean("musicEnabled", musicEnabled).putInt("darkBackground", darkBackground)
                .putInt("colorIndex", colorIndex).putBoolean("promptAnswered", promptAnswered)
                .putInt("promptDelay", promptDelay).apply();
    }

    /** The startup countdown of the rating prompt is kept when the player leaves the game. */
    @Override
    protected void onPause() {
        super.onPause();
        // Because this runs on every pause, a process killed after the player leaves keeps every
        // change made before.
        saveSettings();
    }

    void showMessage(final String text) {
        // Toasts are made on the UI thread, so this can be called from engine or background
        // threads.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    void logEvent(String name, String value) {
        // Analytics starts only in initAds, so events logged before it are dropped.
        if (firebaseAnalytics == null) return;
        Bundle params = new Bundle();
        params.putString("value", value);
        firebaseAnalytics.logEvent(name, params);
    }

    void openUrl(String url) {
        try {
            // A device with no app for the link, such as no store for market: links, logs the
            // failure instead of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.d("MYLOG", "no activity for " + url);
        }
    }

    void openStorePage(String packageName) {
        openUrl("market://details?id=" + packageName);
    }

    /** Opens this game's store page, so the player can rate it. */
    static void openOwnStorePage(MainActivity a) {
        a.openStorePage(a.getPackageName());
    }

    /** Opens the store page of the similar app shown by icon i (0 to 8) and returns the remote mode. */
    int openDirectLink(int i) {
        // i must be 0 to 8; any other index throws ArrayIndexOutOfBoundsException.
        openStorePage("com.privanex." + SIMILAR_APPS[i]);
        return directButtonMode;
    }

    /** MORE GAMES: opens the ad SDK's offerwall and returns the remote mode. */
    int openMoreGames() {
        AdLayouts.showOfferwall(this);
        return moreButtonMode;
    }

    /** Dialogs cover the scene: the banners are hidden until the start scene shows again. */
    void prepareAlertDialogScene() {
        runOnUiThread(new HideViewsRunnable(this));
    }

    void prepareStartScene() {
        // Returning to the start panel resets the dialog state to 0 and reapplies the banner
        // rules.
        dialogState = 0;
        updateBanner();
    }

    void preparePrompt() {
        promptConfig = getResources().getString(R.string.rate_dialog_message);
    }

    boolean canShowPrompt() {
        // The prompt needs its assets loaded and any consent answer: 1, 2 or 3 all pass.
        return promptReady && consentStatus > 0;
    }

    /** The first consent answer closes the locked terms dialog: the start scene follows it, and analytics and remote config start. */
    void initAds() {
        // The content rating is set on every call. The rest runs only while the terms dialog is
        // the current scene.
        q0.MobileAds.setMaxAdContentRating(maxAdContentRating);
        if (!currentSceneName.equals("alertDialogScene")) return;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initRemoteConfig();
        new SceneStartThread(this, 0).start();
    }

    void initBanner() {
        adView = new q0.AdView(this, "spray-banner");
        adView.setAdListener(new AdLoadListener(this));
        // Banners start invisible; updateBanner decides when one shows.
        adView.setVisibility(View.INVISIBLE);
        bannerLayout.addView(adView);
        adView.loadAd();
    }

    void initFallbackAds() {
        // This guard keeps a second call from adding another fallback view to the strip.
        if (fallbackAd != null) return;
        fallbackAd = new a0.FallbackAds(this, new AdPlacementListener(this));
        fallbackBannerView = fallbackAd.getBannerView();
        fallbackBannerView.setVisibility(View.INVISIBLE);
        bannerLayout.addView(fallbackBannerView);
        // The fallback counts as loaded as soon as its view is in the strip.
        fallbackBannerLoaded = true;
        fallbackAd.f(this);
    }

    /** The main banner failed and no fallback network runs: Unity's banner takes its place. */
    static void loadUnityBanner(MainActivity a) {
        BannerView banner = new BannerView(a, "banner", new UnityBannerSize(320, 50));
        banner.setListener(new UnityBannerListener(a));
        banner.setVisibility(View.INVISIBLE);
        // The Unity banner takes the fallback slot, so updateBanner shows it through the same
        // branch. fallbackBannerLoaded is set separately, by markFallbackBannerLoaded.
        a.fallbackBannerView = banner;
        a.bannerLayout.addView(banner);
        banner.load();
    }

    static void markFallbackBannerLoaded(MainActivity a) {
        a.fallbackBannerLoaded = true;
    }

    /** Shows the loaded banner (the main one first) where the scene and the settings allow one. */
    void updateBanner() {
        // A banner needs a consent answer, and in the children's mode (3) it also needs
        // childrenBanner; it never shows on the promo scene. For example, status 3 with
        // childrenBanner false hides all banners.
        boolean allowed = consentStatus > 0 && (consentStatus < 3 || childrenBanner) && !currentSceneName.equals("promoScene");
        // When both banners have loaded, the main one wins. Runnables run in the order they are
        // queued, so the layout request follows the visibility change.
        if (allowed && adLoaded) runOnUiThread(new ShowViewRunnable(this));
        else if (allowed && fallbackBannerLoaded && fallbackBannerView != null) runOnUiThread(new ShowSecondViewRunnable(this));
        else runOnUiThread(new HideViewsRunnable(this));
        runOnUiThread(new RequestLayoutRunnable(this));
    }

    void disableChildrenBanner() {
        childrenBanner = false;
    }

    void enableExitAd() {
        exitAdEnabled = true;
    }

    void initInterstitial() {
        A0.a_2.load(this, "spray-interstitial", new AdLoadCallback(this));
    }

    static void logInterstitialLoaded(MainActivity a) {
        Log.d("MYLOG", "onInterstitialLoaded");
    }

    void onInterstitialDismissed() {
        // Each dismissal loads the next interstitial, so one can be ready for a later PLAY.
        initInterstitial();
    }

    void initUnityAds() {
        unityInitializing = true;
        UnityAds.initialize(this, "spray", false, new UnityInitListener(this));
    }

    void showUnityAd() {
        // Before Unity finishes initialising, the show is recorded as pending. After that, the ad
        // shows only if one has loaded.
        unityShowPending = !unityInitialized;
        if (unityInitialized && unityAdLoaded) runOnUiThread(new ShowVideoAdTask(this));
    }

    void initRemoteConfig() {
        new RemoteConfigLoader(this).start();
    }

    /** Runs last at startup: the consent SDK is asked whether a consent form is needed. */
    void completeStartup() {
        // consentInformation must be set before start, because ConsentFlow.start reads it from
        // this activity.
        consentInformation = b1.i0_2.a(this).b();
        consentFlow = new ConsentFlow(this, new ActivityCallback(this), new AcceptClickCallback(this));
        consentFlow.start();
    }

    void showConsentForm() {
        consentForm.show(this, new ActionCallback(this));
    }

    void finishConsentFlow() {
        consentFlow.finish();
    }

    static void onConsentComplete(MainActivity a) {
        // consentObtained is true only when the status read equals 3.
        a.consentObtained = a.consentInformation.a() == 3;
        a.consentLoaded = true;
    }

    /** Consent was given in the consent SDK's own form, so the terms dialog is skipped. */
    static void proceedAfterConsent(MainActivity a) {
        // The scene name changes along with the scene, so the back key and the banner rules see
        // the start panel.
        a.mEngine.setScene(a.startScene);
        a.currentSceneName = "startScene";
        a.prepareStartScene();
    }

    void reportError(String message, String stackTrace) {
        // The failure is flagged and logged; no retry is made here.
        consentFailed = true;
        Log.e("MYLOG", message + "\n" + stackTrace);
    }

    void resetGame() {
        gameScene.stop();
    }

    /** PLAY: the loading scene shows, with an interstitial on the way once the period has passed. */
    void applyNextScene() {
        // The time is read once, so the loader thread and the period check use the same moment.
        long now = System.currentTimeMillis();
        mEngine.setScene(promoScene);
        currentSceneName = "loadingInGameScene";
        promoScene.playProgress();
        new DelayedSceneLoader(this, now).start();
        // Within the period no ad is tried. With the default 60000 ms, a PLAY 45 s after
        // sceneLoadTime shows only the loading scene.
        if (now - sceneLoadTime < interstitialPeriod) return;
        // Ad sources are tried in order: interstitial, then Unity video, then the house overlay.
        // The first one that is ready is used, and adState becomes 1.
        if (interstitialReady && interstitialAd != null) {
            adState = 1;
            runOnUiThread(new ResetFlagTask(this));
        } else if (unityAdLoaded) {
            adState = 1;
            showUnityAd();
        } else if (promoScene.isAdReady()) {
            adState = 1;
            promoScene.adOverlay.p();
        }
    }

    /** Drops allocated since the game scene was built sit under the can once it is sorted again. */
    void loadGameScene() {
        gameScene.sortChildren();
    }

    void showGameScene() {
        mEngine.setScene(gameScene);
        currentSceneName = "gameScene";
        // The banner rules are reapplied after the name changes to the game scene.
        updateBanner();
    }

    void onGamePaused() {
        updateBanner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        switch (currentSceneName) {
            // Back during play stops the game and shows the pause scene, named continueScene.
            case "gameScene":
                gameScene.stop();
                currentSceneName = "continueScene";
                mEngine.setScene(pauseScene);
                onGamePaused();
                break;
            // Back on the pause scene returns to the start panel.
            case "continueScene":
                mEngine.setScene(startScene);
                currentSceneName = "startScene";
                prepareStartScene();
                break;
            case "startScene":
                // Back on the start panel exits, unless the exit ad is on and ready; then the
                // house ad shows first. The next back finds promoScene and hits the default case,
                // which does nothing.
                if (exitAdEnabled && promoScene.isAdReady()) {
                    currentSceneName = "promoScene";
                    mEngine.setScene(promoScene);
                    updateBanner();
                    promoScene.adOverlay.p();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        // Returning true for back in every scene, including those with no case, stops the system
        // from closing the activity on its own.
        return true;
    }
}
