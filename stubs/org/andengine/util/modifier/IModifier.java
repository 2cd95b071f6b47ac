// Stand-in for AndEngine (GLES2): a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
    void reset();

    boolean isFinished();

    float onUpdate(float pSecondsElapsed, T pItem);
}
