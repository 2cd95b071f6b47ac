// Stand-in for AndEngine (GLES2): fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private float mFromAlpha, mToAlpha;

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration, IEaseFunction.DEFAULT);
        reset(pDuration, pFromAlpha, pToAlpha);
    }

    public void reset(float pDuration, float pFromAlpha, float pToAlpha) {
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
        reset(pDuration);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone) {
        pEntity.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pPercentageDone);
    }
}
