/*
 * Opener that AndEngine calls to read the bundled asset gfx/vibration.png through the activity's
 * AssetManager, opening a new stream on each call.
 */
package com.privanex.spray;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class VibrationOpener implements IInputStreamOpener {

    final MainActivity activity;

    VibrationOpener(MainActivity main){
        activity = main;
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/vibration.png");
    }

}
