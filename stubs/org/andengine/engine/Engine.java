// Stand-in for AndEngine (GLES2): the game loop (a ~16 ms tick on the main looper), the current scene and touch routing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    private static final long TICK_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTickMillis) / 1000f;
            mLastTickMillis = now;
            // Frames run on the main thread every 16 ms and nothing is drawn, unlike AndEngine,
            // which updates on its own thread and renders with OpenGL.
            mHandler.postDelayed(this, TICK_MILLIS);
            onUpdate(secondsElapsed);
        }
    };
    private volatile Scene mScene;
    private boolean mRunning;
    private long mLastTickMillis;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public EngineOptions getEngineOptions() { return mEngineOptions; }

    public Camera getCamera() { return mEngineOptions.getCamera(); }

    public Scene getScene() { return mScene; }

    public void setScene(Scene pScene) { mScene = pScene; }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    public TextureManager getTextureManager() { return mTextureManager; }

    public FontManager getFontManager() { return mFontManager; }

    public SoundManager getSoundManager() { return mSoundManager; }

    public MusicManager getMusicManager() { return mMusicManager; }

    public void start() {
        if (mRunning) return;
        mRunning = true;
        mLastTickMillis = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MILLIS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
        Scene scene = mScene;
        // The event reaches the scene directly, with no conversion to camera coordinates as
        // AndEngine does.
        return scene != null && scene.onSceneTouchEvent(pSceneTouchEvent);
    }

    private void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler updateHandler : mUpdateHandlers) updateHandler.onUpdate(pSecondsElapsed);
        Scene scene = mScene;
        if (scene != null) scene.onUpdate(pSecondsElapsed);
    }
}
