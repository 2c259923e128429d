package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.interfaces.OnPlayListenerInterface;
import nl.obleria.npo.radio1.adapters.interfaces.OnPlaylistItemButtonClickListenerInterface;
import nl.obleria.npo.radio1.adapters.listeners.OnPlayListener;
import nl.obleria.npo.radio1.adapters.listeners.OnPlaylistItemButtonClickListener;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;

/**
 * Adapter for a ListView in which a playlist is being displayed
 */
public class PlaylistAdapter extends BaseAdapter
{
    /**
     * The inflater that will be used to inflate view
     */
    private LayoutInflater layoutInflater;
    /**
     * The playlist that will be used as data
     */
    private List<PlaylistItem> playlistItems;
    /**
     * The listener that will be used to propagate on click events to the correct callback method
     */
    private OnPlayListenerInterface onPlaylistItemClickListenerInterface;
    /**
     * The listener that will be used to propagate callback for the DropDown click
     */
    private OnPlaylistItemButtonClickListenerInterface onPlaylistItemButtonClickListenerInterface;
    /**
     * A context that is eligible for getting resources
     */
    private Context context;
    /**
     * The playlist item that is being played
     */
    private PlaylistItem currentPlaylistItem;
    /**
     * Bool which indicates if a playlist item is the currently playing item
     */
    private boolean isCurrentPlaylistItem = false;

    /**
     * Constructor for the adapter
     * @param context The context that will be used to inflate resources
     * @param playlistItems The playlist that needs to be displayed
     * @param onPlaylistItemClickListenerInterface listener that will be used to propagate on click events to the correct callback method
     * @param onPlaylistItemButtonClickListenerInterface listener that will be used to propagate callback for the DropDown click
     * @param currentPlaylistItem The playlist item that is being played
     */
    public PlaylistAdapter(Context context, List<PlaylistItem> playlistItems, OnPlayListenerInterface onPlaylistItemClickListenerInterface, OnPlaylistItemButtonClickListenerInterface onPlaylistItemButtonClickListenerInterface, PlaylistItem currentPlaylistItem)
    {
        super();
        layoutInflater = LayoutInflater.from(context);
        this.playlistItems = playlistItems;
        this.onPlaylistItemClickListenerInterface = onPlaylistItemClickListenerInterface;
        this.onPlaylistItemButtonClickListenerInterface = onPlaylistItemButtonClickListenerInterface;
        this.context = context;
        this.currentPlaylistItem = currentPlaylistItem;

    }

    @Override
    public int getCount()
    {
        return playlistItems.size();
    }

    @Override
    public Object getItem(int i)
    {
        return playlistItems.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent)
    {
        // See if a new View needs to be inflated or use an oldView instead
        ViewHolder viewHolder;
        if(oldView == null)
        {
            // With a null parent, the layout_* attributes on the layout's root are not applied.
            oldView = layoutInflater.inflate(R.layout.view_playlist_item, null);

            // Create viewholder to save layout objects so they can easily be reused without having to call findViewById()
            viewHolder = new ViewHolder();

            viewHolder.textViewSequence = (TextView) oldView.findViewById(R.id.item_playlist_sequence);
            viewHolder.textViewTitle = (TextView) oldView.findViewById(R.id.item_playlist_title);
            viewHolder.imageButton = (ImageButton) oldView.findViewById(R.id.item_playlist_button);

            // A recycled view reads its holder back from the tag, which avoids repeated
            // findViewById calls.
            oldView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) oldView.getTag();
        }

        PlaylistItem playlistItem = playlistItems.get(position);

        // The playing item is matched by content id, not by identity. A listed item with a null
        // content id throws here.
        String newItemLongId = playlistItem.getLocalMediaInfo().getContentId();
        // This field is rewritten for every row drawn, so it only holds the result for the last
        // row bound.
        isCurrentPlaylistItem = currentPlaylistItem != null
                && newItemLongId.equals(currentPlaylistItem.getLocalMediaInfo().getContentId());

        // Set the text of the view
        viewHolder.textViewTitle.setText(playlistItem.getLocalMediaInfo().getMetadata().getString("title"));

        // Set the click listeners for each view
        viewHolder.imageButton.setOnClickListener(new OnPlaylistItemButtonClickListener(onPlaylistItemButtonClickListenerInterface, position, viewHolder.imageButton));
        // Shown 1-based, so position 0 displays "1".
        viewHolder.textViewSequence.setText(Integer.toString(position + 1));

        // Both branches set a colour, because a recycled view would otherwise keep the previous
        // row's highlight.
        int color = isCurrentPlaylistItem ? R.color.brand : R.color.material_400;
        color = context.getResources().getColor(color);

        viewHolder.textViewSequence.setTextColor(color);
        viewHolder.textViewTitle.setTextColor(color);

        // Listeners are rebuilt on every bind so that a recycled view plays its new position, not
        // the old one.
        oldView.setOnClickListener(new OnPlayListener(onPlaylistItemClickListenerInterface, position));

        return oldView;
    }

    /**
     * Update the playlist used as data and re-render the list
     * @param newPlaylist The new playlist that needs to be used
     */
    public void updateData(List<PlaylistItem> newPlaylist)
    {
        // Keeps the new list reference. The whole list is redrawn, including the highlight for the
        // current item.
        playlistItems = newPlaylist;
        this.notifyDataSetChanged();
    }

    /**
     * Set a new playlistitem that is currently playing
     * @param currentPlaylistItem The playlist item that is being played
     */
    public void setCurrentPlaylistItem(PlaylistItem currentPlaylistItem)
    {
        // No redraw happens here. The highlight moves only when rows are next bound, for example
        // after updateData.
        this.currentPlaylistItem = currentPlaylistItem;
    }

    /**
     * View holder reference to save view state
     */
    static class ViewHolder
    {
        /**
         * The TextView that will display the sequence number of a PlaylistItem
         */
        TextView textViewSequence;

        /**
         * The TextView that will display the title of a playlist item
         */
        TextView textViewTitle;

        /**
         * The imagebutton that will be used to display the drop down for a playlist item
         */
        ImageButton imageButton;
    }

}
