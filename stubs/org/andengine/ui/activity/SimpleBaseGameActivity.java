// Stand-in for AndEngine (GLES2): a game activity that loads its resources and sets its first scene right after the engine is built.
package org.andengine.ui.activity;

import android.os.Bundle;

import java.io.IOException;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // This stub loads resources inside onCreate; AndEngine does so only once the GL surface
        // exists.
        try {
            onCreateResources();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mEngine.setScene(onCreateScene());
    }
}
