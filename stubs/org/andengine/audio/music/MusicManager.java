// Stand-in for AndEngine (GLES2): the music registry; with no audio device there are no players to release.
package org.andengine.audio.music;

public class MusicManager {
}
