package com.privanex.spray;

import android.app.AlertDialog;

/**
 * Holds one dialog for the activity and whether another dialog follows it; both start empty.
 */
public final class DialogHolder {
  final MainActivity activity;
  AlertDialog dialog;
  boolean nextDialogFollows;
  public DialogHolder(MainActivity a) { activity = a; dialog = null; nextDialogFollows = false; }
}
