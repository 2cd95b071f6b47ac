/*
 * Cubic-eased move bound to a ScaledText whose start and finish hooks only defer to MoveModifier,
 * so unlike HideMoveModifier it leaves the text visible when done.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseCubicOut;

final class TextMoveModifier extends MoveModifier {
    final ScaledText target;
    TextMoveModifier(ScaledText t, EaseCubicOut ease) { super(1.0F, 1.0F, 1.0F, 1.0F, 1.0F, ease); target = t; }

    protected final void onModifierStarted(IEntity pItem) { super.onModifierStarted(pItem); }
    protected final void onModifierFinished(IEntity pItem) { super.onModifierFinished(pItem); }
}
