/*
 * A pool that reuses spray drop sprites instead of creating a new one for each use. A drop is
 * attached to the game scene once, when it is allocated; after that, obtaining and recycling only
 * switch its updating and visibility on or off. The texture region argument is only checked for
 * null, since drops take their texture from the activity.
 */
package com.privanex.spray;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public final class SprayDropPool extends GenericPool {
    final MainActivity activity;

    public SprayDropPool(MainActivity mainActivity, ITextureRegion iTextureRegion) {
        this.activity = mainActivity;
        if (iTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }
    }

    @Override
    protected final Object onAllocatePoolItem() {
        SprayDropSprite drop = new SprayDropSprite(this.activity, this.activity.vertexBufferObjectManager);
        // Attaching at allocation means recycled drops stay in the scene, hidden and not updated,
        // rather than being detached.
        this.activity.gameScene.attachChild(drop);
        return drop;
    }

    @Override
    protected final void onHandleObtainItem(Object obj) {
        ((SprayDropSprite) obj).reset();
    }

    @Override
    protected final void onHandleRecycleItem(Object obj) {
        SprayDropSprite drop = (SprayDropSprite) obj;
        drop.setIgnoreUpdate(true);
        drop.setVisible(false);
    }
}
