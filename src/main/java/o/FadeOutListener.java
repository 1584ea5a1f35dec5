/*
 * Sets the animated view to GONE when its animation ends, so a view that has faded out no longer
 * takes up layout space.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeOutListener extends AnimatorListenerAdapter {
  private View view;

  FadeOutListener(View view) {
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    view.setVisibility(View.GONE);
  }
}
