package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

/**
 * After its run, restarts the shrink of the play button, 1 to 0.9 over 0.5 s.
 */
final class TitlePulseModifier extends ScaleModifier {

    final MainScene scene;

    TitlePulseModifier(MainScene mainScene) {
        // Zero duration and scale act as placeholders until reset supplies real values.
        super(0, 0F,0F);
        scene = mainScene;
    }

    @Override
    protected final void onModifierFinished(final IEntity pItem) {
        // The shrink modifier is reused through reset, not recreated, on every cycle.
        scene.playShrink.reset(0.5F,1F,0.9F,1F,0.9F);
        scene.playButton.registerEntityModifier(scene.playShrink);
        super.onModifierFinished(pItem);
    }

    @Override
    protected final void onModifierStarted(final IEntity pItem) {
        super.onModifierStarted(pItem);
    }

}
