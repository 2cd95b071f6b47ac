/*
 * Move modifier tied to one spray drop: when the move finishes, the base class handles completion
 * first, then the drop is handed to MainActivity.recycleSprayDrop.
 */
package com.privanex.spray;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

final class ResetMoveModifier extends MoveModifier {
    final SprayDropSprite target;
    ResetMoveModifier(SprayDropSprite s) { super(0.0F, 0.0F, 0.0F, 0.0F, 0.0F); target = s; }

    protected final void onModifierStarted(IEntity pItem) { super.onModifierStarted(pItem); }
    protected final void onModifierFinished(IEntity pItem) {
        super.onModifierFinished(pItem);
        MainActivity.recycleSprayDrop(target.activity, target);
    }
}
