/*
 * Opener that AndEngine calls to read the bundled asset gfx/fblogo.png through the activity's
 * AssetManager, opening a new stream on each call.
 */
package com.privanex.spray;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class FbLogoOpener implements IInputStreamOpener {

    final MainActivity activity;

    FbLogoOpener(MainActivity main){
        activity = main;
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/fblogo.png");
    }

}
