// Stand-in for AndEngine (GLES2): the sound pool; with no audio device there are no samples to release.
package org.andengine.audio.sound;

public class SoundManager {
}
