/*
 * Per-frame handler that, while the game scene runs, spawns a drop more than 20 ms after the last.
 * It takes a drop from MainActivity, flips it at random, tints it with the current colour and
 * restarts its move and scale modifiers.
 */
package com.privanex.spray;

import org.andengine.engine.handler.IUpdateHandler;

final class SprayTimerHandler implements IUpdateHandler {
    final GameScene scene;
    SprayTimerHandler(GameScene s) { scene = s; }

    public final void onUpdate(float pSecondsElapsed) {
        GameScene s = scene;
        if (!s.running) return;
        long now = System.currentTimeMillis();
        // Strictly greater, so with 20 ms the next drop needs 21 ms; wall-clock time is used, not
        // pSecondsElapsed.
        if (now - s.lastTimeMs > s.intervalMs) {
            s.lastTimeMs = now;
            SprayDropSprite drop = MainActivity.obtainSprayDrop(s.activity);
            // A drop may still carry modifiers from an earlier flight, so both are removed before
            // being reset.
            drop.unregisterEntityModifier(drop.moveModifier);
            drop.unregisterEntityModifier(drop.scaleModifier);
            MainActivity ma = drop.activity;
            if (ma.random.nextInt(2) == 0) drop.setFlippedVertical(true); else drop.setFlippedVertical(false);
            drop.setColor(ma.colors.get(ma.colorIndex));
            // Moves level from 10 px inside the top sprite's left edge to just past the screen's
            // left edge, 98 px above the top sprite (y ≈ 3.8).
            float fromX = ma.gameScene.topSprite.getX() + 10.0F;
            float toX = 0.0F - drop.getWidth();
            float fromY = ma.gameScene.topSprite.getY() - 98.0F;
            float toY = ma.gameScene.topSprite.getY() - 98.0F;
            // The drop's scaleFactor is the duration of both modifiers; x scale stays 1 while y
            // grows from 0 to 1.
            drop.moveModifier.reset(drop.scaleFactor, fromX, toX, fromY, toY);
            drop.registerEntityModifier(drop.moveModifier);
            drop.scaleModifier.reset(drop.scaleFactor, 1.0F, 1.0F, 0.0F, 1.0F);
            drop.registerEntityModifier(drop.scaleModifier);
        }
    }

    public final void reset() { }
}
