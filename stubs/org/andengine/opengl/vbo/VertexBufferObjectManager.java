// Stand-in for AndEngine (GLES2): the vertex buffer registry; with no GL there are no buffers to track.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
