/*
 * Opener that AndEngine calls to read the bundled asset gfx/whistle.png through the activity's
 * AssetManager, opening a new stream on each call.
 */
package com.privanex.spray;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class WhistleOpener implements IInputStreamOpener {

    final MainActivity activity;

    WhistleOpener(MainActivity main){
        activity = main;
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/whistle.png");
    }

}
