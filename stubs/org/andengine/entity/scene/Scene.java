// Stand-in for AndEngine (GLES2): the root entity; routes touches to its touch areas, then to its scene touch listener.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<>();
    private IBackground mBackground = new Background(0, 0, 0);
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private ITouchArea mBoundTouchArea;

    public IBackground getBackground() { return mBackground; }

    public void setBackground(IBackground pBackground) { mBackground = pBackground; }

    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) { mOnSceneTouchListener = pOnSceneTouchListener; }

    /** When enabled, the area that consumed an ACTION_DOWN gets the MOVEs and the UP first, wherever they land. */
    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }

    /** Touch areas are offered the event from the last registered to the first; the first to return true consumes it. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        ITouchArea bound = mBoundTouchArea;
        if (!pSceneTouchEvent.isActionMove()) mBoundTouchArea = null;
        if (bound != null && !pSceneTouchEvent.isActionDown() && onAreaTouchEvent(pSceneTouchEvent, bound)) return true;
        ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        for (int i = touchAreas.length - 1; i >= 0; i--) {
            ITouchArea touchArea = touchAreas[i];
            if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
                if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) mBoundTouchArea = touchArea;
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private static boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
        float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
