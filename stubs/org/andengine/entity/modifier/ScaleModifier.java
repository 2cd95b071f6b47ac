// Stand-in for AndEngine (GLES2): scales an entity from one (x, y) scale to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        this(pDuration, pFromScale, pToScale, pFromScale, pToScale);
    }

    public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
        super(pDuration, IEaseFunction.DEFAULT);
        reset(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY);
    }

    public void reset(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
        mFromScaleX = pFromScaleX;
        mToScaleX = pToScaleX;
        mFromScaleY = pFromScaleY;
        mToScaleY = pToScaleY;
        reset(pDuration);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setScale(mFromScaleX + (mToScaleX - mFromScaleX) * pPercentageDone, mFromScaleY + (mToScaleY - mFromScaleY) * pPercentageDone);
    }
}
