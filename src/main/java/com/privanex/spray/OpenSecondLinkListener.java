/*
 * Opens the URL from the terms_dialog_second_link_url string resource with an ACTION_VIEW intent
 * started from the dialog's activity.
 */
package com.privanex.spray;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenSecondLinkListener implements View.OnClickListener {
	final TermsDialog host;
	
	OpenSecondLinkListener(TermsDialog hoster) {
		host = hoster;
	}
	
	@Override
	public void onClick(View view) {
		// Any failure, such as no installed app able to open the link, is swallowed, so the click
		// does nothing.
		try {
			String termsLinkUrl = host.activity.getResources().getString(R.string.terms_dialog_second_link_url);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsLinkUrl));
			host.activity.startActivity(intent);
		} catch(Exception e) {}
	}
}
