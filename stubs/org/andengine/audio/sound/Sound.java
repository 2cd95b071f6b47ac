// Stand-in for AndEngine (GLES2): a short sound effect; there is no audio device, so playing it is silent.
package org.andengine.audio.sound;

public class Sound {
    private final String mAssetPath;

    public Sound(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void play() { }
}
