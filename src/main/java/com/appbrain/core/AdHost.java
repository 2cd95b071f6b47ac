/*
 * Builds an offerwall page from the launch intent's extras and passes the activity's back, pause,
 * resume and destroy callbacks on to it. When there are no extras or the page returns no view, the
 * activity finishes at once and page stays null, which every later callback checks.
 */
package com.appbrain.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** An activity showing the offerwall page that its extras describe. */
public abstract class AdHost extends Activity {
  private OfferwallPage page;

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    AppLifecycleTracker.init(this);
    Bundle extras = getIntent().getExtras();
    page = new OfferwallPage(this);
    View view = extras == null ? null : page.onCreateView(extras, savedState);
    if (view == null) {
      page = null;
      finish();
      return;
    }
    if (page.isFullScreen()) {
      // requestWindowFeature must come before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    setTitle(page.getName());
    setContentView(view);
  }

  @Override
  public void onBackPressed() {
    if (page == null || !page.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (page != null) {
      page.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (page != null) {
      page.onResume();
    }
  }

  @Override
  protected void onDestroy() {
    // The page is torn down before the activity's own onDestroy runs.
    if (page != null) {
      page.onDestroy();
    }
    super.onDestroy();
  }
}
