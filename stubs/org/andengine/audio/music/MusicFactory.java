// Stand-in for AndEngine (GLES2): makes music from an asset path; nothing is opened, as there is no audio device.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        // A missing asset still gives Music here; AndEngine throws IOException.
        return new Music(pAssetPath);
    }
}
