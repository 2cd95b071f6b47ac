package com.privanex.spray;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
* This class represents circle sprite button for facebook.
* It opens the page in the Facebook application, or in a browser when the application is missing.
*/

final class FacebookButton extends Sprite {
	final MainScene scene;
	
	FacebookButton(MainScene s, TextureRegion spriteRegion, VertexBufferObjectManager bufferObjectManager) {
		super(0, 0, spriteRegion, bufferObjectManager); //setting sprite
		scene = s;
	}
		
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The base handler runs first, but its result is ignored; this method always returns true.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 if(pSceneTouchEvent.isActionDown()) { //if touched the sprite
			Intent facebookIntent;
			Context a = scene.activity;
			try {
				// Throws NameNotFoundException when the app is not installed, which sends control
				// to the browser fallback below.
				if (a.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) { 
					// Versions at or above this versionCode take the facewebmodal link, which
					// wraps the web page URL.
					Uri uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/pages/SampleGames/100000000000000"); //opening web page
					facebookIntent = new Intent(Intent.ACTION_VIEW, uri); //opening web page in Facebook
					a.startActivity(facebookIntent);
				} else {
					try {
						// Repeats the lookup so that any failure in this branch, including
						// startActivity, falls through to the browser link.
						a.getPackageManager().getPackageInfo("com.facebook.katana", 0);				
						facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
						a.startActivity(facebookIntent); //opening Facebook profile
					} catch (Exception e) {
						facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/SampleGames/100000000000000"));
						a.startActivity(facebookIntent); //opening in web browser
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				try {
					facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/SampleGames/100000000000000"));
					a.startActivity(facebookIntent); //opening in web browser
				} catch(Exception e2) {}
			} catch (Exception e) { }
		}
		// Returning true marks the touch as handled for every action, not only action-down.
		return true;
	}
}
