// Stand-in for AndEngine (GLES2): a music track's playback state; there is no audio device, so nothing sounds.
package org.andengine.audio.music;

public class Music {
    private final String mAssetPath;
    private boolean mPlaying, mLooping;
    private int mPositionMillis;

    public Music(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void play() { mPlaying = true; }

    public void pause() { mPlaying = false; }

    public void stop() {
        mPlaying = false;
        mPositionMillis = 0;
    }

    public void seekTo(int pMilliseconds) { mPositionMillis = pMilliseconds; }

    public boolean isPlaying() { return mPlaying; }

    public void setLooping(boolean pLooping) { mLooping = pLooping; }
}
