/*
 * An AlphaModifier with zero duration and zero start and end alpha, tied to one SprayDropSprite.
 * Its start and finish hooks only forward to the base class.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

final class SpriteAlphaModifier extends AlphaModifier {
    final SprayDropSprite sprite;

    @Override
    protected final void onModifierFinished(IEntity pItem) {
        super.onModifierFinished(pItem);
    }

    @Override
    protected final void onModifierStarted(IEntity pItem) {
        super.onModifierStarted(pItem);
    }

    SpriteAlphaModifier(SprayDropSprite sprayDropSprite) {
        super(0.0f, 0.0f, 0.0f);
        this.sprite = sprayDropSprite;
    }
}
