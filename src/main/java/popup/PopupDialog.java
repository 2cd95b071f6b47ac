/*
 * An AndEngine entity holding a tinted panel, a message line and three text buttons, each
 * registered as a touch area of the given scene. A touch-down on a button calls answer, which
 * unregisters every touch area, detaches the dialog, opens the store page for answer 0 and then
 * reports the index to the callback. Layout is fixed for a 480 wide screen.
 */
package popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The in-engine rating dialog: a panel with the message and three answers on top of the given
 * scene. "RATE NOW" (0) also opens the store page, "NO THANKS" is 1 and "LATER" is 2; any answer
 * closes the dialog and is passed to the callback.
 */
public final class PopupDialog extends Entity {
    final Context context;
    final Scene scene;
    final PopupCallback callback;
    final Sprite panel;
    final Text[] buttons = new Text[3];

    public PopupDialog(Context context, Font font, ITextureRegion panelRegion, Scene scene, String message, PopupCallback callback) {
        this.context = context;
        this.scene = scene;
        this.callback = callback;
        // The context must be a BaseGameActivity, or this cast throws.
        VertexBufferObjectManager vbo = ((BaseGameActivity) context).getVertexBufferObjectManager();
        // A high z-index, applied by the scene.sortChildren call at the end, draws the dialog
        // above the scene's other children.
        setZIndex(100);
        panel = new Sprite(40, 250, 400, 320, panelRegion, vbo) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float x, float y) {
                // Returning true consumes every touch on the panel, so taps between the buttons do
                // not reach what lies under the dialog.
                return true;
            }
        };
        panel.setColor(0.2f, 0.2f, 0.3f);
        attachChild(panel);
        scene.registerTouchArea(panel);
        attachChild(line(font, message, 270, vbo));
        String[] labels = {"RATE NOW", "NO THANKS", "LATER"};
        for (int i = 0; i < 3; i++) {
            // Final copy of the loop index for the anonymous class: button i reports result i.
            final int result = i;
            // Rows step 60 down from 370, giving y 370, 430 and 490; the x of 0 is replaced by
            // fit.
            buttons[i] = new Text(0, 370 + 60 * i, font, labels[i], labels[i].length(), vbo) {
                @Override
                public boolean onAreaTouched(TouchEvent event, float x, float y) {
                    // Only the touch-down answers, so the later events of the same tap do nothing
                    // more.
                    if (event.isActionDown()) answer(result);
                    return true;
                }
            };
            fit(buttons[i], 0.4f);
            attachChild(buttons[i]);
            scene.registerTouchArea(buttons[i]);
        }
        scene.sortChildren();
    }

    private static Text line(Font font, String s, float y, VertexBufferObjectManager vbo) {
        Text t = new Text(0, y, font, s, s.length(), vbo);
        // Scale is 0.4 unless the text would then exceed 380 wide; a 1200 wide text gets 380 /
        // 1200, about 0.317.
        fit(t, Math.min(0.4f, 380 / t.getWidth()));
        return t;
    }

    /** Scales a text about its top-left corner and centres it on the 480 wide screen. */
    private static void fit(Text t, float scale) {
        t.setScaleCenter(0, 0);
        t.setScale(scale);
        // getWidth is unscaled, so a 500 wide text at 0.4 is 200 wide and lands at x 240 - 100 =
        // 140.
        t.setX(240 - t.getWidth() * scale / 2);
    }

    void answer(int result) {
        // Touch areas are removed before detaching, so a closed dialog takes no more touches.
        scene.unregisterTouchArea(panel);
        for (Text b : buttons) scene.unregisterTouchArea(b);
        scene.detachChild(this);
        if (result == 0) {
            // Any failure to open the store page is swallowed, so the callback below still runs.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (Exception e) {
            }
        }
        callback.onResult(result);
    }
}
