/*
 * Scale modifier whose finish hook starts the play button's grow phase, scale 0.9 to 1 over 0.5
 * seconds, reusing the scene's single playPulse modifier instead of making a new one.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

final class BannerPulseModifier extends ScaleModifier {

    final MainScene scene;

    BannerPulseModifier(MainScene mainScene) {
        super(0, 0F, 0F);
        scene = mainScene;
    }

    @Override
    protected final void onModifierFinished(final IEntity pItem) {
        // Scales up here, opposite to TitlePulseModifier, so the two alternate.
        scene.playPulse.reset(0.5F, 0.9F, 1F, 0.9F, 1F);
        // reset rewinds playPulse with the new duration and scales, and registering it on the
        // button is what makes the entity run it.
        scene.playButton.registerEntityModifier(scene.playPulse);
        super.onModifierFinished(pItem);
    }

    @Override
    protected final void onModifierStarted(final IEntity pItem) {
        super.onModifierStarted(pItem);
    }

}
