// Stand-in for AndEngine (GLES2): a rectangle in its parent's space; hit tests and collisions use position, size and scale (no rotation).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
    public Shape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        setSize(pWidth, pHeight);
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[1] >= 0 && local[0] <= getWidth() && local[1] <= getHeight();
    }

    @Override
    public boolean collidesWith(IShape pOtherShape) {
        float[] a0 = convertLocalToSceneCoordinates(0, 0), a1 = convertLocalToSceneCoordinates(getWidth(), getHeight());
        float[] b0 = pOtherShape.convertLocalToSceneCoordinates(0, 0), b1 = pOtherShape.convertLocalToSceneCoordinates(pOtherShape.getWidth(), pOtherShape.getHeight());
        return a0[0] < b1[0] && b0[0] < a1[0] && a0[1] < b1[1] && b0[1] < a1[1];
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
