/*
 * Callback for a button in a list row, given the clicked view, the row index and the button.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

import android.view.View;
import android.widget.ImageButton;

public interface OnPlaylistItemButtonClickListenerInterface {

    void OnPlaylistItemButtonClick(View item, int index, ImageButton imageButton);
}
