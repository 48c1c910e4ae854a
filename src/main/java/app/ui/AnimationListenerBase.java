/*
 * Base animator listener tracking a cancelled flag and an in-progress flag that subclasses can
 * read from onFinished.
 */
package app.ui;

import android.animation.Animator;

abstract class AnimationListenerBase implements Animator.AnimatorListener {
    boolean animationCancelled = false;
    boolean inProgress = false;

    protected void onFinished() {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.animationCancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // onFinished runs before inProgress is cleared, so it still sees true there; a cancel
        // leaves animationCancelled true until the next start.
        onFinished();
        this.inProgress = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.animationCancelled = false;
        this.inProgress = true;
    }
}
