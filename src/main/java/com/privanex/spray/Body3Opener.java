/*
 * Gives AndEngine a new input stream over the packaged asset gfx/body3.png, opened through the
 * activity's AssetManager on each open() call.
 */
package com.privanex.spray;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class Body3Opener implements IInputStreamOpener {
	final MainActivity activity;
	
	Body3Opener(MainActivity a) {
		activity = a;
	}
	
	@Override
	public InputStream open() throws IOException {
		return activity.getAssets().open("gfx/body3.png");
	}
}
