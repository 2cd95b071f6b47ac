/*
 * Scale modifier whose finish hook starts the more-games button's shrink phase, 0.8 to 0.72 over
 * 0.5 seconds, the reverse of IconPulseModifier's range, by resetting and re-registering the
 * scene's shared moreGamesShrink modifier.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

final class LogoPulseModifier extends ScaleModifier {

    final MainScene scene;

    LogoPulseModifier(MainScene mainScene) {
        super(0, 0F, 0F);
        scene = mainScene;
    }

    @Override
    protected final void onModifierFinished(final IEntity pItem) {
        scene.moreGamesShrink.reset(0.5F,0.8F,0.72F,0.8F,0.72F);
        scene.moreGamesButton.registerEntityModifier(scene.moreGamesShrink);
        super.onModifierFinished(pItem);
    }

    @Override
    protected final void onModifierStarted(final IEntity pItem) {
        super.onModifierStarted(pItem);
    }

}
