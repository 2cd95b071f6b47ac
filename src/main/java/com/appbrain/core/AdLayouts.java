package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Locale;

import api.OfferwallRequest;
import app.cache.AppContextHolder;
import app.cache.PrefStore;
import app.cache.UiUtils;
import com.appbrain.AppBrainActivity;
import proto.EventType;

/** Opens the SDK's pages and lays them out. */
public final class AdLayouts {
  /** Opens the offerwall for the app's own "more games" button. */
  public static void showOfferwall(Activity activity) {
    AdPresentation presentation =
        new AdPresentation(new OfferwallOptions(new OfferwallRequest()), EventType.DIRECT);
    presentation.userInitiated = true;
    show(activity, presentation);
  }

  /**
   * Opens the offerwall page in the SDK's activity. A page the user did not ask for is shown
   * only over an activity that is not going away.
   */
  static void show(Activity activity, AdPresentation presentation) {
    // User-started pages always open; others are dropped over an activity that isActivityGone
    // reports.
    if (!presentation.userInitiated && activity != null && UiUtils.isActivityGone(activity)) {
      return;
    }
    Context context = activity != null ? activity : AppContextHolder.getAppContext();
    Intent intent = new Intent(context, AppBrainActivity.class);
    intent.putExtra("intlop", presentation.options);
    intent.putExtra("src", presentation.source.getNumber());
    if (activity == null) {
      // Starting from the app context rather than an activity needs FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // The time of the last offerwall is saved before the start; apply writes it asynchronously.
    PrefStore.getInstance().getSdkPrefs().edit().putLong("last_ow", System.currentTimeMillis()).apply();
    context.startActivity(intent);
  }

  static boolean isForeground(Activity activity) {
    // Needs both: an activity that is not gone and that also has window focus.
    return !UiUtils.isActivityGone(activity) && activity.hasWindowFocus();
  }

  static String describePlacement(EventType placement) {
    // Locale.US keeps the lowercase stable in locales such as Turkish, where "I" lowercases
    // differently.
    return placement == null ? null : placement.name().toLowerCase(Locale.US);
  }

  static String encode(String value) {
    // A null value passes through as null.
    return value == null ? null : Uri.encode(value);
  }

  /** The server can turn off the pages' error view with the int pref "hideerr". */
  static boolean hidesErrorView() {
    // Only the value 1 hides the error view; any other value keeps it.
    return AppPrefs.getInt(0, "hideerr") == 1;
  }

  /** The page's WebView filling the screen, with the progress box centred over it. */
  static RelativeLayout createLayout(WebView webView, LinearLayout progress) {
    RelativeLayout layout = new RelativeLayout(webView.getContext());
    // The WebView is added first so that the progress box draws over it.
    layout.addView(webView, new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    layout.addView(progress, params);
    return layout;
  }
}
