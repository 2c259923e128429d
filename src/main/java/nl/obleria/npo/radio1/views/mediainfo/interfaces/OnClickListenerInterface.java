/*
 * Callback interface for two click events; the next-click event also carries an int position.
 */
package nl.obleria.npo.radio1.views.mediainfo.interfaces;

public interface OnClickListenerInterface {
    void onListenLaterClicked();

    void onNextClicked(int position);
}
