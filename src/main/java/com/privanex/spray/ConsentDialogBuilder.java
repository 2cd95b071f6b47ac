package com.privanex.spray;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the consent and legal dialog on the UI thread; Android views must be created there.
 */
final class ConsentDialogBuilder implements Runnable {
    final ConsentDialogThread thread;

    ConsentDialogBuilder(ConsentDialogThread consentDialogThread) {
        this.thread = consentDialogThread;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.thread.parent.panel.activity;
        AlertDialog.Builder builder;
        ScrollView scrollView;
        LinearLayout linearLayout;
        TextView textView;
        SpannableString spannableString;
        TextView textView2;
        SpannableString spannableString2;
        TextView textView3;
        SpannableString spannableString3;
        TextView textView4;
        SpannableString spannableString4;
        TextView textView5;
        TextView textView6;
        DialogHolder dialog = new DialogHolder(mainActivity);
        builder = new AlertDialog.Builder(mainActivity.context);
        builder.setTitle(R.string.privacy_dialog_title);
        // The scroll and layout use the application context, while the text views use the activity
        // context.
        scrollView = new ScrollView(mainActivity.getApplicationContext());
        linearLayout = new LinearLayout(mainActivity.getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        textView = new TextView(mainActivity.context);
        textView.setText(R.string.privacy_dialog_text);
        linearLayout.addView(textView);
        textView2 = new TextView(mainActivity.context);
        // Status 1 shows one status string, and every other value shows the alternative.
        if (mainActivity.consentStatus == 1) {
            textView2.setText("\n" + mainActivity.getResources().getString(R.string.consent_status_label) + ": " + mainActivity.getResources().getString(R.string.consent_accepted));
        } else {
            textView2.setText("\n" + mainActivity.getResources().getString(R.string.consent_status_label) + ": " + mainActivity.getResources().getString(R.string.consent_not_accepted));
        }
        linearLayout.addView(textView2);
        textView3 = new TextView(mainActivity.context);
        spannableString2 = new SpannableString("\nWithdraw Consent");
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        textView3.setText(spannableString2);
        textView3.setOnClickListener(new DismissDialogClickListener(dialog));
        // Withdraw is listed only when consent was given (status 1) and Give only when it was
        // declined (status 2); with status 0 neither appears.
        if (mainActivity.consentStatus == 1) {
            linearLayout.addView(textView3);
        }
        textView5 = new TextView(mainActivity.context);
        spannableString4 = new SpannableString("\nGive Consent");
        spannableString4.setSpan(new UnderlineSpan(), 0, spannableString4.length(), 0);
        textView5.setText(spannableString4);
        textView5.setOnClickListener(new ShowTermsClickListener(dialog));
        if (mainActivity.consentStatus == 2) {
            linearLayout.addView(textView5);
        }
        textView4 = new TextView(mainActivity.context);
        spannableString3 = new SpannableString("\nPrivacy Policy");
        spannableString3.setSpan(new UnderlineSpan(), 0, spannableString3.length(), 0);
        textView4.setText(spannableString3);
        textView4.setOnClickListener(new OpenFirstLinkClickListener(dialog));
        linearLayout.addView(textView4);
        textView6 = new TextView(mainActivity.context);
        spannableString = new SpannableString("EULA");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView6.setText(spannableString);
        textView6.setOnClickListener(new OpenSecondLinkClickListener(dialog));
        linearLayout.addView(textView6);
        // The content goes inside a ScrollView so long text stays reachable on small screens.
        builder.setView(scrollView);
        builder.setPositiveButton("OK", new NoOpClickListener());
        builder.setOnDismissListener(new TermsDismissListener(dialog));
        // Dialog mode and the scene name are set before show, so touches and back handling see the
        // dialog state.
        mainActivity.prepareAlertDialogScene();
        mainActivity.currentSceneName = "alertDialogScene";
        // The holder must get the dialog before show, because the row click listeners dismiss
        // through it.
        dialog.dialog = builder.create();
        dialog.dialog.show();
    }
}
