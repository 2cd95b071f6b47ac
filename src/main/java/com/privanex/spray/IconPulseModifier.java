/*
 * Scale modifier whose finish hook starts the more-games button's grow phase, scale 0.72 to 0.8
 * over 0.5 seconds, by resetting the scene's shared moreGamesPulse modifier.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

final class IconPulseModifier extends ScaleModifier {

    final MainScene scene;

    IconPulseModifier(MainScene mainScene) {
        super(0, 0F, 0F);
        scene = mainScene;
    }

    @Override
    protected final void onModifierFinished(final IEntity pItem) {
        // Scales up here, opposite to LogoPulseModifier, so the two alternate.
        scene.moreGamesPulse.reset(0.5F,0.72F,0.8F,0.72F,0.8F);
        // Registering the modifier again after reset is what makes the button run the rewound
        // modifier.
        scene.moreGamesButton.registerEntityModifier(scene.moreGamesPulse);
        super.onModifierFinished(pItem);
    }

    @Override
    protected final void onModifierStarted(final IEntity pItem) {
        super.onModifierStarted(pItem);
    }

}
