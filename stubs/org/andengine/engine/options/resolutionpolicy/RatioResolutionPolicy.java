// Stand-in for AndEngine (GLES2): the largest view size inside the given space that keeps the ratio.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy implements IResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }

    @Override
    public void onMeasure(RenderSurfaceView pRenderSurfaceView, int pWidthMeasureSpec, int pHeightMeasureSpec) {
        // Only the sizes are read and the modes are ignored here; AndEngine's
        // RatioResolutionPolicy throws unless both measure specs are EXACTLY.
        int width = MeasureSpec.getSize(pWidthMeasureSpec);
        int height = MeasureSpec.getSize(pHeightMeasureSpec);
        if (width < height * mRatio) height = Math.round(width / mRatio); else width = Math.round(height * mRatio);
        pRenderSurfaceView.setMeasuredDimensionProxy(width, height);
    }
}
