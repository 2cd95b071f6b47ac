// Stand-in for AndEngine (GLES2): makes sounds from an asset path; nothing is opened, as there is no audio device.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        // A missing asset still gives a Sound here; AndEngine throws IOException.
        return new Sound(pAssetPath);
    }
}
