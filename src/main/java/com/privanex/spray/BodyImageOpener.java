/*
 * Opens the body image from the app's assets as an input stream for a texture loader; a failure to
 * open it surfaces as the IOException.
 */
package com.privanex.spray;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class BodyImageOpener implements IInputStreamOpener {
	
	final MainActivity activity;
	
	BodyImageOpener(MainActivity a) {
		activity=a;
	}
	
	@Override
	public final InputStream open() throws IOException {
		return activity.getAssets().open("gfx/body4.png");
	}
	
}
