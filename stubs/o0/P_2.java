// Stand-in for the house-ad interstitial overlay (obfuscated): an in-scene panel that loads as `stub.house` says and closes on "Close".
package o0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public final class P_2 extends Entity {
    private final b_2 listener;
    private volatile boolean ready, loading;
    int buttonMode, offlineMode;

    public P_2(Activity activity, Font font, ITextureRegion region, Scene scene, b_2 listener) {
        this.listener = listener;
        VertexBufferObjectManager vbo = ((BaseGameActivity) activity).getVertexBufferObjectManager();
        Sprite panel = new Sprite(40, 200, 400, 400, region, vbo);
        panel.setColor(0.2f, 0.2f, 0.2f);
        Text title = new Text(0, 0, font, "House ad", 8, vbo);
        title.setPosition(240 - title.getWidth() / 2, 240);
        Text close = new Text(0, 0, font, "Close", 5, vbo) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float x, float y) {
                if (!event.isActionDown() || !P_2.this.isVisible()) return false;
                P_2.this.setVisible(false);
                P_2.this.listener.onAdClosed();
                return true;
            }
        };
        close.setPosition(240 - close.getWidth() / 2, 600 - 40 - close.getHeight());
        attachChild(panel);
        attachChild(title);
        attachChild(close);
        scene.registerTouchArea(close);
        setVisible(false);
    }

    /** Ready to show. */
    public boolean l() { return ready; }

    /** Loading. */
    public boolean m() { return loading; }

    /** Starts loading; reports "home_interstitial" with "_loaded" or "_failed". */
    public void o() {
        if (loading) return;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !"fail".equals(System.getProperty("stub.house"));
            loading = false;
            listener.a("home_interstitial", ready ? "_loaded" : "_failed");
        });
    }

    /** Shows the loaded ad. */
    public void p() {
        if (!ready) return;
        ready = false;
        setVisible(true);
    }

    /** Hides it and loads the next one. */
    public void k() {
        setVisible(false);
        ready = false;
        o();
    }

    public void q(int mode) { buttonMode = mode; }

    public void r(int mode) { offlineMode = mode; }
}
