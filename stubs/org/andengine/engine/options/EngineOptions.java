// Stand-in for AndEngine (GLES2): how the engine and its activity are set up.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final IResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public boolean isFullscreen() { return mFullscreen; }

    public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }

    public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }

    public Camera getCamera() { return mCamera; }
}
