/*
 * Builds and shows the privacy dialog on the UI thread as a scrollable vertical list: privacy
 * text, the current consent state, then underlined text links. Which consent link appears depends
 * on consentStatus: Withdraw Consent only for 1, Give Consent only for 2, and neither for any
 * other value. All link listeners share one DialogHolder, which receives the created dialog just
 * before it is shown. Before showing, the activity switches to its alert-dialog scene, and
 * TermsDismissListener is registered for when the dialog closes.
 */
package com.privanex.spray;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
        TextView privacyText;
        SpannableString eulaLabel;
        TextView consentStatusText;
        SpannableString withdrawLabel;
        TextView withdrawLink;
        SpannableString privacyPolicyLabel;
        TextView privacyPolicyLink;
        SpannableString giveConsentLabel;
        TextView giveConsentLink;
        TextView eulaLink;
        // The holder starts empty and is passed to every listener below. Its dialog field is
        // filled only at the end, which is still before any link can be clicked.
        DialogHolder dialog = new DialogHolder(mainActivity);
        builder = new AlertDialog.Builder(mainActivity.context);
        builder.setTitle(R.string.privacy_dialog_title);
        scrollView = new ScrollView(mainActivity.getApplicationContext());
        linearLayout = new LinearLayout(mainActivity.getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        privacyText = new TextView(mainActivity.context);
        privacyText.setText(R.string.privacy_dialog_text);
        linearLayout.addView(privacyText);
        consentStatusText = new TextView(mainActivity.context);
        // Every status other than 1, including 0 and 2, is reported as not accepted.
        if (mainActivity.consentStatus == 1) {
            consentStatusText.setText("\n" + mainActivity.getResources().getString(R.string.consent_status_label) + ": " + mainActivity.getResources().getString(R.string.consent_accepted));
        } else {
            consentStatusText.setText("\n" + mainActivity.getResources().getString(R.string.consent_status_label) + ": " + mainActivity.getResources().getString(R.string.consent_not_accepted));
        }
        linearLayout.addView(consentStatusText);
        withdrawLink = new TextView(mainActivity.context);
        // The leading newline adds a blank line above the link text, and the UnderlineSpan over
        // the whole string makes the text look like a link.
        withdrawLabel = new SpannableString("\nWithdraw Consent");
        withdrawLabel.setSpan(new UnderlineSpan(), 0, withdrawLabel.length(), 0);
        withdrawLink.setText(withdrawLabel);
        withdrawLink.setOnClickListener(new DismissDialogClickListener(dialog));
        // The withdraw view is always built but is added to the layout only when consent is 1. The
        // give-consent view below is handled the same way for status 2.
        if (mainActivity.consentStatus == 1) {
            linearLayout.addView(withdrawLink);
        }
        giveConsentLink = new TextView(mainActivity.context);
        giveConsentLabel = new SpannableString("\nGive Consent");
        giveConsentLabel.setSpan(new UnderlineSpan(), 0, giveConsentLabel.length(), 0);
        giveConsentLink.setText(giveConsentLabel);
        giveConsentLink.setOnClickListener(new ShowTermsClickListener(dialog));
        if (mainActivity.consentStatus == 2) {
            linearLayout.addView(giveConsentLink);
        }
        privacyPolicyLink = new TextView(mainActivity.context);
        privacyPolicyLabel = new SpannableString("\nPrivacy Policy");
        privacyPolicyLabel.setSpan(new UnderlineSpan(), 0, privacyPolicyLabel.length(), 0);
        privacyPolicyLink.setText(privacyPolicyLabel);
        privacyPolicyLink.setOnClickListener(new OpenFirstLinkClickListener(dialog));
        linearLayout.addView(privacyPolicyLink);
        eulaLink = new TextView(mainActivity.context);
        // This label has no leading newline, so the EULA link sits directly under the Privacy
        // Policy link.
        eulaLabel = new SpannableString("EULA");
        eulaLabel.setSpan(new UnderlineSpan(), 0, eulaLabel.length(), 0);
        eulaLink.setText(eulaLabel);
        eulaLink.setOnClickListener(new OpenSecondLinkClickListener(dialog));
        linearLayout.addView(eulaLink);
        builder.setView(scrollView);
        // Like any AlertDialog button, OK also dismisses the dialog, which triggers the dismiss
        // listener set on the next line.
        builder.setPositiveButton("OK", new NoOpClickListener());
        builder.setOnDismissListener(new TermsDismissListener(dialog));
        // The scene switch and the currentSceneName update happen before show(), so the engine is
        // already in the dialog state while the dialog is visible.
        mainActivity.prepareAlertDialogScene();
        mainActivity.currentSceneName = "alertDialogScene";
        dialog.dialog = builder.create();
        dialog.dialog.show();
    }
}
