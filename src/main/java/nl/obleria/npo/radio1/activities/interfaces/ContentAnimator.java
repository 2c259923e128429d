/*
 * An empty interface; it declares no methods for implementers to provide.
 */
package nl.obleria.npo.radio1.activities.interfaces;

public interface ContentAnimator {
}
