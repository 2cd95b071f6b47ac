// Stand-in for AndEngine (GLES2): the engine's view; nothing is rendered, touches become TouchEvents in camera coordinates.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    /**
     * Only keeps the engine and ignores the listener, unlike AndEngine, which creates a GL
     * renderer here.
     */
    public void setRenderer(Engine pEngine, Object pRendererListener) {
        mEngine = pEngine;
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
    }

    public void setMeasuredDimensionProxy(int pMeasuredWidth, int pMeasuredHeight) {
        setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
    }

    /** DOWN, MOVE and UP go to the engine, scaled from view pixels to the camera (unscaled while the view has no size). */
    @Override
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        int action = pMotionEvent.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) return false;
        Camera camera = mEngine.getCamera();
        float scaleX = getWidth() == 0 ? 1 : camera.getWidth() / getWidth();
        float scaleY = getHeight() == 0 ? 1 : camera.getHeight() / getHeight();
        mEngine.onTouchEvent(new TouchEvent(camera.getXMin() + pMotionEvent.getX() * scaleX, camera.getYMin() + pMotionEvent.getY() * scaleY, action));
        return true;
    }
}
