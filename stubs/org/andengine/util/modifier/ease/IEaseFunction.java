// Stand-in for AndEngine (GLES2): maps elapsed time to the share of a change done; DEFAULT is linear.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    IEaseFunction DEFAULT = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

    float getPercentage(float pSecondsElapsed, float pDuration);
}
