/*
 * Binds the image and player views of the player layout after inflating it into a parent. It fails
 * fast when the parent or either view is missing.
 */
package app.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player.R;

import com.bitmovin.player.PlayerView;

public final class FragmentPlayerBinding implements ViewBinding {
    public final ImageView imageView;
    public final PlayerView playerView;
    public final View root;

    public FragmentPlayerBinding(View view, ImageView imageView, PlayerView playerView) {
        this.root = view;
        this.imageView = imageView;
        this.playerView = playerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates into viewGroup, which becomes the binding's root. A null parent throws a
     * NullPointerException with the message "parent".
     */
    public static FragmentPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.fragment_player, viewGroup);
            int id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewGroup, id);
            if (imageView != null) {
                id = R.id.player_view;
                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(viewGroup, id);
                if (playerView != null) {
                    return new FragmentPlayerBinding(viewGroup, imageView, playerView);
                }
            }
            // id holds the last lookup tried, so the message names the view that was not found.
            // For example, if image_view exists but player_view does not, it names player_view.
            throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
        }
        throw new NullPointerException("parent");
    }
}
