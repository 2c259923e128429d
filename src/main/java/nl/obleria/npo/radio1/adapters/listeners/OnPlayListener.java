/*
 * Click handler that forwards a tap to an OnPlayListenerInterface, together with the position
 * fixed when the handler was created.
 */
package nl.obleria.npo.radio1.adapters.listeners;

import android.view.View;

import nl.obleria.npo.radio1.adapters.interfaces.OnPlayListenerInterface;

public class OnPlayListener implements View.OnClickListener {

    /**
     * Set once at construction, so the index reported stays the same even if the list changes
     * later.
     */
    private int mPosition;
    private OnPlayListenerInterface mListener;

    public OnPlayListener(OnPlayListenerInterface listener, int position) {
        mPosition = position;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.onPlay(mPosition);
    }
}
