/*
 * Click handler that opens the privacy policy URL from string resources with a view intent; any
 * failure, such as no app to handle it, is caught and ignored.
 */
package com.privanex.spray;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFirstLinkClickListener implements View.OnClickListener {
	final DialogHolder dialog;
	
	OpenFirstLinkClickListener(DialogHolder d) {
		dialog=d;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			String url=dialog.activity.getResources().getString(R.string.privacy_policy_url);
			dialog.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
		} catch(Exception e) {
		}
	}
	
}
