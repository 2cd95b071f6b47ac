/*
 * Builds and shows the terms alert. It holds a scrollable column with the terms text, a decline
 * row, an intro line, and underlined privacy policy and EULA links, plus an accept button. When
 * consentStatus is 0 the dialog cannot be cancelled, gets no cancel button and is marked locked.
 * Showing it first switches the activity to the alert-dialog scene.
 */
package com.privanex.spray;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class TermsDialog {
	final MainActivity activity;
	/**
	 * Null until showDialog creates the dialog.
	 */
	AlertDialog dialog;
	/**
	 * Starts false; showDialog sets it to true only when consentStatus is 0.
	 */
	boolean locked;
	public TermsDialog(MainActivity a) {
		activity=a;
		dialog=null;
		locked=false;
	}
	
	public final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(R.string.terms_dialog_title);
        // Status 0 blocks dismissal by back press or by touching outside, so one of the offered
        // actions must be used.
        if(activity.consentStatus==0) {
        	builder.setCancelable(false);
        }
        // A scroll view takes a single child, so all rows go into one vertical linear layout
        // inside it.
        ScrollView s = new ScrollView(activity.getApplicationContext());
        LinearLayout l = new LinearLayout(activity.getApplicationContext());
        l.setOrientation(LinearLayout.VERTICAL);
        s.addView(l);
        TextView t0=new TextView(activity.context);
        t0.setText(R.string.terms_dialog_text);
        l.addView(t0);
        TextView t1=new TextView(activity.context);
        t1.setText(R.string.decline_terms);
        t1.setOnClickListener(new DismissDialogListener(this));
        l.addView(t1);
        TextView t2=new TextView(activity.context);
        t2.setText(R.string.terms_links_intro);
        l.addView(t2);
        TextView l0=new TextView(activity.context);
        // The leading newline leaves a blank line between the intro text and the first link.
        SpannableString l0s=new SpannableString("\nPrivacy Policy");
        // The underline covers the whole string, from 0 to its length.
        l0s.setSpan(new UnderlineSpan(), 0, l0s.length(), 0);
        l0.setText(l0s);
        l0.setOnClickListener(new OpenFirstLinkListener(this));
        l.addView(l0);
        TextView l1=new TextView(activity.context);
        SpannableString l1s=new SpannableString("EULA");
        l1s.setSpan(new UnderlineSpan(), 0, l1s.length(), 0);
        l1.setText(l1s);
        l1.setOnClickListener(new OpenSecondLinkListener(this));
        l.addView(l1);
        builder.setView(s);
        builder.setPositiveButton("I accept", new ConsentChoiceListener(this, 1));
        if(activity.consentStatus!=0) {
        	builder.setNegativeButton("Cancel", new NoOpDialogListener());
        }
        if(activity.consentStatus==0) {
            locked=true;
        }
        builder.setOnDismissListener(new DismissListener(this, 1));
        activity.prepareAlertDialogScene();
        activity.currentSceneName="alertDialogScene";
        // Using create and then show, instead of builder.show, keeps the created dialog in the
        // dialog field.
        dialog=builder.create();
        dialog.show();
    }
	
}
