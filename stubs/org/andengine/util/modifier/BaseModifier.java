// Stand-in for AndEngine (GLES2): a timed modifier; eases the elapsed share of its duration into onSetValues, with started/finished hooks.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseModifier<T> implements IModifier<T> {
    private final IEaseFunction mEaseFunction;
    private float mDuration, mSecondsElapsed;
    private boolean mStarted, mFinished;

    protected BaseModifier(float pDuration, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    protected void reset(float pDuration) {
        mDuration = pDuration;
        reset();
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = mFinished = false;
    }

    @Override
    public boolean isFinished() { return mFinished; }

    /** Returns the seconds used, which stop at the end of the duration. */
    @Override
    public final float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) return 0;
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += secondsUsed;
        onSetValues(pItem, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsUsed;
    }

    protected abstract void onSetValues(T pItem, float pPercentageDone);

    /**
     * This stub keeps no modifier listeners, so the start and the end of a modifier reach only
     * these two hooks, unlike AndEngine, where listeners added to a modifier are told as well.
     */
    protected void onModifierStarted(T pItem) { }

    protected void onModifierFinished(T pItem) { }
}
