package popup;

/** Answer of the in-engine rating dialog: 0 rate now, 1 no thanks, 2 later. */
public interface PopupCallback {
    /**
     * Called once per answer, after the dialog has been removed from the scene.
     */
    void onResult(int result);
}
