package com.ralravo.picthink.pl.droidsonroids.gif;

/**
 * Told when the animation has shown its last frame.
 */
public interface AnimationListener {
    void onAnimationCompleted();
}
