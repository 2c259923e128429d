/*
 * Click handler for a button in a list row. It forwards the click to an
 * OnPlaylistItemButtonClickListenerInterface, together with the row position and the button that
 * were captured at construction.
 */
package nl.obleria.npo.radio1.adapters.listeners;

import android.view.View;
import android.widget.ImageButton;

import nl.obleria.npo.radio1.adapters.interfaces.OnPlaylistItemButtonClickListenerInterface;

public class OnPlaylistItemButtonClickListener implements View.OnClickListener {
    private int position;
    private ImageButton imageButton;
    private OnPlaylistItemButtonClickListenerInterface onPlaylistItemButtonClickListenerInterface;

    public OnPlaylistItemButtonClickListener(OnPlaylistItemButtonClickListenerInterface onPlaylistItemButtonClickListenerInterface, int position, ImageButton imageButton) {
        this.position = position;
        this.imageButton = imageButton;
        this.onPlaylistItemButtonClickListenerInterface = onPlaylistItemButtonClickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        // v is the clicked view and is passed as the item argument. The stored imageButton goes
        // alongside it and need not be the same view as v.
        onPlaylistItemButtonClickListenerInterface.OnPlaylistItemButtonClick(v, position, imageButton);
    }
}
