/*
 * Declares animating the menu between its hidden, bottom, center and top states, with each move
 * returned as a Bolts task of the animation. It also exposes a stream of float and long pairs, and
 * a visibility factor that can be set and read, including a separate factor for the center
 * position.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import android.util.Pair;

import bolts.Task;

import nl.obrorex.codex.animation.Animation;

import rx.Observable;

public interface MenuAnimator {
    static public enum State {
        INITIAL,
        HIDDEN,
        BOTTOM,
        CENTER,
        TOP,
    }

    void hide();

    State getState();

    Observable<Pair<Float, Long>> getAnimationObservable();

    Task<Animation> animateToTop();

    Task<Animation> animateToCenter();

    Task<Animation> animateToBottom();

    Task<Animation> animateSnap();

    Task<Animation> toggleVisbility();

    // ui

    void setVisibility(float visibility);

    boolean isVisible();

    float getVisibilityFactor();

    float getCenterVisibilityFactor();
}
