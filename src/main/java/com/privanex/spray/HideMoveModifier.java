/*
 * Cubic-eased move that, once finished, hides its ScaledText and stops its updates, so the text
 * neither draws nor ticks until someone turns both back on.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseCubicOut;

final class HideMoveModifier extends MoveModifier {
    final ScaledText target;
    HideMoveModifier(ScaledText t, EaseCubicOut ease) { super(1.0F, 1.0F, 1.0F, 1.0F, 1.0F, ease); target = t; }

    protected final void onModifierStarted(IEntity pItem) { super.onModifierStarted(pItem); }
    protected final void onModifierFinished(IEntity pItem) {
        target.setVisible(false);
        target.setIgnoreUpdate(true);
        super.onModifierFinished(pItem);
    }
}
