// Stand-in for AndEngine (GLES2): a scene-graph node with position, size, scale, colour, children, modifiers and update handlers; nothing is drawn.
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
    private final float mInitialX, mInitialY;
    private float mX, mY, mWidth, mHeight;
    private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    private boolean mVisible = true, mIgnoreUpdate;
    private int mZIndex;
    private IEntity mParent;
    // Copy-on-write lists: updates walk a snapshot, so handlers and modifiers may (un)register while they run.
    private final List<IEntity> mChildren = new CopyOnWriteArrayList<>();
    private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mInitialX = mX = pX;
        mInitialY = mY = pY;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public void setX(float pX) { mX = pX; }

    public void setY(float pY) { mY = pY; }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getWidth() { return mWidth; }

    @Override
    public float getHeight() { return mHeight; }

    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getScaleX() { return mScaleX; }

    public float getScaleY() { return mScaleY; }

    public void setScale(float pScale) { setScale(pScale, pScale); }

    @Override
    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    // Rotation and skew are never applied (nothing is drawn), so their pivots are not kept.
    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) { }

    public void setSkewCenter(float pSkewCenterX, float pSkewCenterY) { }

    public float getRed() { return mRed; }

    public float getGreen() { return mGreen; }

    public float getBlue() { return mBlue; }

    public float getAlpha() { return mAlpha; }

    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setColor(Color pColor) {
        setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
        mAlpha = pColor.getAlpha();
    }

    @Override
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    public boolean isVisible() { return mVisible; }

    public void setVisible(boolean pVisible) { mVisible = pVisible; }

    public boolean isIgnoreUpdate() { return mIgnoreUpdate; }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

    @Override
    public int getZIndex() { return mZIndex; }

    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    @Override
    public IEntity getParent() { return mParent; }

    @Override
    public void setParent(IEntity pEntity) { mParent = pEntity; }

    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) throw new IllegalStateException("pEntity already has a parent!");
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) return false;
        pEntity.setParent(null);
        return true;
    }

    public int getChildCount() { return mChildren.size(); }

    public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    /** Stable: children with equal z-index keep their attach order. */
    public void sortChildren() { mChildren.sort(Comparator.comparingInt(IEntity::getZIndex)); }

    public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) { return mEntityModifiers.remove(pEntityModifier); }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

    /** Position plus scale about the scale centre, up the parent chain. */
    @Override
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        // Rotation and skew are left out of this transform, while AndEngine's Entity also applies
        // them when converting between local and scene space.
        float x = mX + mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
        float y = mY + mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
        return mParent == null ? new float[] {x, y} : mParent.convertLocalToSceneCoordinates(x, y);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] p = mParent == null ? new float[] {pX, pY} : mParent.convertSceneToLocalCoordinates(pX, pY);
        return new float[] {mScaleCenterX + (p[0] - mX - mScaleCenterX) / mScaleX, mScaleCenterY + (p[1] - mY - mScaleCenterY) / mScaleY};
    }

    /** Update handlers, then entity modifiers (a finished one is unregistered), then children. */
    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mIgnoreUpdate) return;
        // Update handlers run before entity modifiers here; AndEngine's Entity runs its entity
        // modifiers first, then its update handlers, then its children.
        for (IUpdateHandler updateHandler : mUpdateHandlers) updateHandler.onUpdate(pSecondsElapsed);
        for (IEntityModifier entityModifier : mEntityModifiers) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) mEntityModifiers.remove(entityModifier);
        }
        for (IEntity child : mChildren) child.onUpdate(pSecondsElapsed);
    }

    @Override
    public void reset() {
        // Only this entity's own fields are restored here; AndEngine's Entity.reset also resets
        // its entity modifiers and its children.
        mX = mInitialX;
        mY = mInitialY;
        mScaleX = mScaleY = 1;
        mRed = mGreen = mBlue = mAlpha = 1;
        mVisible = true;
        mIgnoreUpdate = false;
    }
}
