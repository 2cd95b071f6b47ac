package anim;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/** Animates views inside a container; children that appear or vanish there are animated too. */
public final class ViewAnimator {
  public ViewAnimator(View container) {
    // Any other view gets no layout transition, but animate() still works on views inside it.
    if (container instanceof ViewGroup) {
      ((ViewGroup) container).setLayoutTransition(new LayoutTransition());
    }
  }

  /** Fades the view in while moving it from the first offset to the second, then runs onEnd. */
  public void animate(View view, int fromX, int fromY, int toX, int toY, Runnable onEnd) {
    // The start values are set before animating, so the fade always begins fully transparent at
    // the first offset.
    view.setAlpha(0);
    view.setTranslationX(fromX);
    view.setTranslationY(fromY);
    ViewPropertyAnimator animator = view.animate().alpha(1).translationX(toX).translationY(toY);
    // With a null onEnd, nothing runs when the animation ends.
    if (onEnd != null) {
      animator.withEndAction(onEnd);
    }
  }
}
