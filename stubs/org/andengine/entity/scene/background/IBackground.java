// Stand-in for AndEngine (GLES2): what is behind a scene's children.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public interface IBackground {
    Color getColor();
}
