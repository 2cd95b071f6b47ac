package com.privanex.spray;

import android.app.AlertDialog;

/**
 * Holds one dialog for the activity and whether it is showing; both start empty.
 */
public final class DialogHolder {
  final MainActivity activity;
  AlertDialog dialog;
  boolean dialogShowing;
  public DialogHolder(MainActivity a) { activity = a; dialog = null; dialogShowing = false; }
}
