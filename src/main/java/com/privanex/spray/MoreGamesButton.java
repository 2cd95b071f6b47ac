/*
 * Text button labelled MORE GAMES at y 510. On each touch down it asks the activity to open more
 * games and logs more_button_clicked with the mode that was returned, for example
 * moreButtonMode_=_2 for mode 2.
 */
package com.privanex.spray;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

final class MoreGamesButton extends ScaledText {

    final MainScene scene;

    MoreGamesButton(MainScene mainScene, float x, Font font){
        super(mainScene.activity, x, 510, "MORE GAMES", font);
        scene = mainScene;
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent mSceneTouchEvent, final float mTouchAreaLocalX, final float mTouchAreaLocalY) {
        super.onAreaTouched(mSceneTouchEvent, mTouchAreaLocalX, mTouchAreaLocalY);

        if (mSceneTouchEvent.isActionDown()) {

            int mode = scene.activity.openMoreGames();
            String modeText = Integer.toString(mode);
            String eventValue = "moreButtonMode_=_" + modeText;

            // Unlike the direct-link buttons, no mode check gates this log, so every returned mode
            // is recorded.
            scene.activity.logEvent("more_button_clicked", eventValue);

        }

        return true;
    }

}
