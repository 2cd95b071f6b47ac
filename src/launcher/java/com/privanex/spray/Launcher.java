/*
 * Plays the game under Robolectric from lines on standard input and prints what the player would
 * see after each one. play keeps two activities: activity, the game's main one, and top, the one
 * in front. top starts as activity, moves to any of the app's own activities the game starts, and
 * returns when that one finishes. Each command acts on the open dialog, the front activity or the
 * game view. report then prints the scene, any dialog, the game state, the banner, in-engine
 * overlays, new toasts and analytics events, started intents and any web page. start, waitMs,
 * startOwn and webView are public static so SdkExample can drive the same game.
 */
package com.privanex.spray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cache.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.services.banners.BannerView;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import popup.PopupDialog;
import sdkserver.SdkServer;

/**
 * Starts the game as the host would (Robolectric stands in for the device) and plays it from
 * standard input: `down X Y`, `move X Y`, `up X Y`, `tap X Y` (scene coordinates), `back`,
 * `click TEXT`, `wait MS` and `restart`. After each line it prints what the player sees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Static so that restart can tear down the activity that start built.
     */
    static ActivityController<MainActivity> controller;
    MainActivity activity;
    Activity top;
    /**
     * How many toasts and analytics events have already been printed, so report prints only new
     * ones.
     */
    int toasts, events;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        activity = start();
        top = activity;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            // Splits only at the first whitespace run, so arg keeps the rest of the line,
            // including any spaces in a click text.
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "down": case "move": case "up": case "tap":
                    // Touches go only to the game view, so they are refused while a dialog or
                    // another activity is in front.
                    if (openDialog() != null || top != activity) {
                        System.out.println("touch not on the game view: " + (top != activity ? top.getClass().getSimpleName() : "a dialog") + " is on top");
                        break;
                    }
                    String[] xy = arg.split("\\s+");
                    // Expects two numbers; a missing or non-numeric coordinate throws and ends the
                    // test.
                    float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
                    // tap sends a down and then an up at the same point, down and up send only
                    // their own action, and move sends only a move.
                    if (!w[0].equals("up") && !w[0].equals("move")) touch(activity, MotionEvent.ACTION_DOWN, x, y);
                    if (w[0].equals("move")) touch(activity, MotionEvent.ACTION_MOVE, x, y);
                    if (!w[0].equals("down") && !w[0].equals("move")) touch(activity, MotionEvent.ACTION_UP, x, y);
                    waitMs(50);
                    break;
                case "back":
                    // Another activity in front gets the back press itself; otherwise back sends
                    // it to the open dialog or the game.
                    if (top != activity) top.onBackPressed(); else back(activity);
                    waitMs(50);
                    break;
                case "click":
                    // Looks only in the open dialog; texts drawn by the engine have to be tapped
                    // by coordinates.
                    if (!click(activity, arg)) System.out.println("nothing shows \"" + arg + "\"");
                    waitMs(50);
                    break;
                case "wait":
                    waitMs(Long.parseLong(arg));
                    break;
                case "restart":
                    // top is reset because the old activity is destroyed.
                    activity = restart();
                    top = activity;
                    break;
                default:
                    System.out.println("unknown command: " + w[0]);
            }
            // Runs after every line, unknown commands included.
            report();
        }
    }

    /** The host's part: the manifest's permissions are granted and the SDK's server is this machine's. */
    public static MainActivity start() throws Exception {
        // Robolectric grants no permissions on its own, so the INTERNET permission the SDK needs
        // is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        SdkServer.pointSdkAt(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so the activity is in the foreground when it is
        // returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The player leaves the game (it pauses, stops and is destroyed) and starts it again; its saved settings stay. */
    public static MainActivity restart() throws Exception {
        // The old activity goes through its exit callbacks before start builds a new one.
        controller.pause().stop().destroy();
        return start();
    }

    void report() throws Exception {
        System.out.println("scene: " + activity.currentSceneName + (activity.isFinishing() ? " (activity finished)" : ""));
        Dialog d = openDialog();
        if (d != null) {
            System.out.println("dialog: " + shadowOf(d).getTitle());
            for (TextView t : texts(d.getWindow().getDecorView())) {
                System.out.println("  " + (t instanceof Button ? "button: " : "text: ") + t.getText());
            }
        }
        // The game's details are printed only while the game scene is current.
        if (activity.currentSceneName.equals("gameScene")) game(activity.gameScene);
        System.out.println("banner: " + banner(activity));
        Scene scene = activity.mEngine.getScene();
        for (int i = 0; scene != null && i < scene.getChildCount(); i++) {
            IEntity e = scene.getChildByIndex(i);
            // Popup dialogs are printed whether visible or not; the other entity type is printed
            // only when visible.
            if (e instanceof PopupDialog || e instanceof o0.P_2 && ((Entity) e).isVisible()) overlay((Entity) e);
        }
        // Compares against the count already printed, so each new toast is reported once, by its
        // latest text.
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        while (events < FirebaseAnalytics.logged.size()) System.out.println("event: " + FirebaseAnalytics.logged.get(events++));
        // Drains the intents the front activity started. Intents for the app's own package are
        // started here and become the front activity; all others are only printed.
        for (Intent i; (i = shadowOf(top).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) {
                top = startOwn(i);
                System.out.println("activity: " + top.getClass().getName());
            } else {
                System.out.println("intent: " + i.getAction() + " " + (i.getData() != null ? i.getData() : i.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
        // An own activity that has finished gives the front back to the game.
        if (top != activity && top.isFinishing()) {
            System.out.println("activity finished: " + top.getClass().getName());
            top = activity;
        }
        WebView web = top == activity ? null : webView(top.getWindow().getDecorView());
        if (web != null) System.out.println("web page: " + shadowOf(web).getLastLoadedUrl());
    }

    /** What the game scene shows: the drops, the can, the toggles, the key, the lock and its track. */
    static void game(GameScene g) {
        int drops = 0;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildByIndex(i) instanceof SprayDropSprite && ((Entity) g.getChildByIndex(i)).isVisible()) drops++;
        }
        // Channel values run from 0 to 1 and are scaled to two hex digits: red 1.0 becomes FF, and
        // 0.5 rounds from 127.5 to 128, printed as 80.
        System.out.println("game: " + drops + " drops, can " + String.format("#%02X%02X%02X", Math.round(g.topSprite.getRed() * 255),
                Math.round(g.topSprite.getGreen() * 255), Math.round(g.topSprite.getBlue() * 255)) + ", nozzle y " + Math.round(g.barSprite.getY())
                + ", sound " + (g.activity.musicEnabled ? "on" : "off") + ", background " + (g.getBackground().getColor().getRed() == 0 ? "dark" : "light"));
        System.out.println("  key y " + Math.round(g.sliderKnob.getY()) + ", lock y " + Math.round(g.animatedIcon.getY()) + " "
                + (g.animatedIcon.getCurrentTileIndex() == 0 ? "locked" : "unlocked") + (g.animatedIcon.getAlpha() > 0 ? " shown" : " hidden")
                + ", track " + (g.hintSprite.getAlpha() > 0 ? "shown" : "hidden"));
    }

    /** The banner view that shows: the main network's, the fallback network's, Unity's or none. */
    static String banner(MainActivity a) {
        if (a.adView != null && a.adView.getVisibility() == View.VISIBLE) return "main network";
        View f = a.fallbackBannerView;
        if (f == null || f.getVisibility() != View.VISIBLE) return "none";
        return f instanceof BannerView ? "Unity" : "fallback network";
    }

    /** An in-engine dialog or ad: its lines, each with the point to tap (its texts scale about their top-left corner). */
    static void overlay(Entity p) {
        System.out.println(p instanceof PopupDialog ? "popup:" : "house ad:");
        for (int i = 0; i < p.getChildCount(); i++) {
            if (!(p.getChildByIndex(i) instanceof Text)) continue;
            Text t = (Text) p.getChildByIndex(i);
            // The tap point is the text's centre with its scale applied from the top-left corner:
            // x 100, width 200 and scale 0.5 give 100 + 200 × 0.5 / 2 = 150.
            System.out.println("  " + t.getText() + " (tap " + Math.round(t.getX() + t.getWidth() * t.getScaleX() / 2) + " " + Math.round(t.getY() + t.getHeight() * t.getScaleY() / 2) + ")");
        }
    }

    /** Starts one of the app's own activities, as Android would. */
    public static Activity startOwn(Intent i) throws Exception {
        // Loads the class that the intent's component names; asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        // Lets whatever the new activity posted during setup run before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    public static WebView webView(View v) {
        // Depth-first: returns the first WebView found in child order, or null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Lets the clock run for ms milliseconds, giving the game's worker threads real time too. */
    public static void waitMs(long ms) throws InterruptedException {
        // Advances in 10 ms steps, each a real sleep so worker threads progress, followed by the
        // same span of looper time. ms = 25 runs steps at t = 0, 10 and 20, so 30 ms pass.
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Runs whatever is still due on the main looper after the last step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the game view at scene coordinates (480 x 800). */
    static void touch(MainActivity a, int action, float x, float y) {
        // The game view is the first child of the root layout.
        View view = a.rootLayout.getChildAt(0);
        // Maps the 480 × 800 scene to the view's pixels: a view 960 px wide gives sx = 2, so scene
        // x 100 lands at 200. A view not yet laid out uses a scale of 1.
        float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1, sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
        view.dispatchTouchEvent(e);
        // Hands the event back to the pool once it has been dispatched.
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void back(MainActivity a) {
        Dialog d = openDialog();
        // A dialog in front gets the back press; otherwise the activity gets the back key as a
        // key-down event.
        if (d != null) d.onBackPressed();
        else a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the open dialog that shows text. */
    static boolean click(MainActivity a, String text) {
        Dialog d = openDialog();
        if (d == null) return false;
        for (TextView t : texts(d.getWindow().getDecorView())) {
            // Only clickable views match, with the label compared after trimming its whitespace.
            if (t.isClickable() && t.getText().toString().trim().equals(text)) {
                t.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** The dialog on screen; one of an activity that is gone went with it. */
    static Dialog openDialog() {
        // Only the latest dialog is checked. It counts only if it is showing and its activity,
        // when one is found, has not been destroyed.
        Dialog d = ShadowDialog.getLatestDialog();
        Activity owner = d == null ? null : UiUtils.findActivity(d.getContext());
        return d != null && d.isShowing() && (owner == null || !owner.isDestroyed()) ? d : null;
    }

    static List<TextView> texts(View v) {
        List<TextView> out = new ArrayList<>();
        // Invisible views are skipped along with all their children, so hidden texts are neither
        // printed nor clicked.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
