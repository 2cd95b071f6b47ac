// Stand-in for AndEngine (GLES2): an activity that builds the engine and its view in onCreate and runs the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;

    public abstract EngineOptions onCreateEngineOptions();

    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Only the engine options are applied and the view is set here; AndEngine's
        // BaseGameActivity goes on to call onCreateResources, onCreateScene and onPopulateScene
        // once its GL surface exists.
        mEngine = onCreateEngine(onCreateEngineOptions());
        EngineOptions engineOptions = mEngine.getEngineOptions();
        if (engineOptions.isFullscreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onSetContentView();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
    }

    protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine starts on every resume here, while AndEngine starts it in onResumeGame, only
        // after the game has been created.
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() { return mEngine; }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }

    public FontManager getFontManager() { return mEngine.getFontManager(); }

    public SoundManager getSoundManager() { return mEngine.getSoundManager(); }

    public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
}
