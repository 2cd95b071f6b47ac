// Stand-in for AndEngine (GLES2): a scene-graph node, as the engine and modifiers see it.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
    float getWidth();

    float getHeight();

    void setPosition(float pX, float pY);

    void setScale(float pScaleX, float pScaleY);

    void setAlpha(float pAlpha);

    int getZIndex();

    IEntity getParent();

    void setParent(IEntity pEntity);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);
}
