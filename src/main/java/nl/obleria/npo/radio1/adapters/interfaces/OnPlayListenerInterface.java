/*
 * Single callback that receives the index of the item to play.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

public interface OnPlayListenerInterface {

    void onPlay(int index);
}
