package com.privanex.spray;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
* This class represents circle sprite button for Instagram.
* It opens the Instagram page.
*/

final class InstagramButton extends Sprite {
	final MainScene scene;
	
	InstagramButton(MainScene s, TextureRegion spriteRegion, VertexBufferObjectManager bufferObjectManager) {
		super(0, 0, spriteRegion, bufferObjectManager); //setting sprite
		scene = s;
	}
		
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The base result is discarded; only action-down starts the intent.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		 if(pSceneTouchEvent.isActionDown()) { //if touched the sprite
			try {
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/samplegames"));
				// Caught so a device with nothing to handle the URL doesn't crash the scene.
				scene.activity.startActivity(instagramIntent); //opening web page in Instagram
			} catch(Exception e) {}
		}
		// Always consumes the touch.
		return true;
	}
}
