/*
 * Reports landscape or portrait orientation, now and as a stream, and forces either one using a
 * requested orientation value.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import rx.Observable;

public interface OrientationController {
    enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    Orientation getOrientation();

    Observable<Orientation> getOrientationObservable();

    void forceLandscape(int requestedOrientation);

    void forcePortrait(int requestedOrientation);
}
