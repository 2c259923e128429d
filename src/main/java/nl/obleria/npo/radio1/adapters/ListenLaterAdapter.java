package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.helpers.SimpleItemTouchHelperCallback;
import nl.obleria.npo.radio1.adapters.interfaces.ItemTouchHelperAdapter;
import nl.obleria.npo.radio1.adapters.interfaces.ItemTouchHelperViewHolder;
import nl.obleria.npo.radio1.adapters.interfaces.OnDeleteListenerInterface;
import nl.obleria.npo.radio1.adapters.interfaces.OnPlayListenerInterface;
import nl.obleria.npo.radio1.adapters.listeners.OnPlayListener;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;

/**
 * RecyclerView adapter over a list of PlaylistItem. It keeps the caller's list reference, so drag
 * reordering here changes that same list. Swipe removal is left to the delete listener.
 */
public class ListenLaterAdapter extends RecyclerView.Adapter<ListenLaterAdapter.ListenLaterItemViewHolder> implements ItemTouchHelperAdapter {
    private ItemTouchHelper.Callback mSimpleCallback;
    private List<PlaylistItem> mPlayList;
    private Context mContext;
    private OnPlayListenerInterface mOnPlayListener;
    private OnDeleteListenerInterface mOnDeleteListener;

    /**
     * Constructor of the ListenLaterAdapter
     *
     * @param context Context reference
     * @param list PlaylistItem list to form dataSet
     * @param onPlayListener OnPlayListInterface to respond on play action
     * @param onDeleteListenerInterface OnDeleteListener to respond on delete action
     */
    public ListenLaterAdapter(Context context, List<PlaylistItem> list, OnPlayListenerInterface onPlayListener, OnDeleteListenerInterface onDeleteListenerInterface) {
        mContext = context;
        mPlayList = list;
        mOnPlayListener = onPlayListener;
        mOnDeleteListener = onDeleteListenerInterface;
    }

    /**
     * The view holder casts this to SimpleItemTouchHelperCallback when a drag starts. Any other
     * Callback type throws ClassCastException there.
     */
    public void setmItemTouchCallback(ItemTouchHelper.Callback callback) {
        mSimpleCallback = callback;
    }

    @Override
    public ListenLaterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView =
                LayoutInflater.from(mContext).inflate(R.layout.view_listen_later_item, parent, false);


        // Set once per created view, not per bind. It passes the row view, not a position, because
        // the holder is reused for other positions.
        itemView.findViewById(R.id.delete_item_button).setOnClickListener(v -> mOnDeleteListener.onDeleteByView(itemView));


        return new ListenLaterItemViewHolder(itemView);
    }

    /**
     * OnBindViewHolder appropriate PlaylistItem objects
     *
     * @param holder ListenLaterItemViewHolder
     * @param position Integer position of required item
     */
    @Override
    public void onBindViewHolder(ListenLaterItemViewHolder holder, int position) {
        PlaylistItem item = mPlayList.get(position);
        holder.tvDescription.setText(item.getLocalMediaInfo().getMetadata().getString("title"));

        // Stays 0 when the duration lookup throws. Zero hides the label, but the text is still set
        // to "00:00".
        long duration = 0;
        try {
            duration = item.getLocalMediaInfo().getStreamDuration();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(duration == 0 ){
            // INVISIBLE rather than GONE keeps the label's space, so rows without a duration keep
            // the same layout.
            holder.tvDuration.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.VISIBLE);
        }
        holder.tvDuration.setText(String.valueOf(millisToString(duration)));

        // The position is read at click time, because onItemMove does not rebind.
        holder.btnPlay.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                new OnPlayListener(mOnPlayListener, currentPosition).onClick(v);
            }
        });

        if(item.isRecentlyAdded()) {
            holder.tvRecentlyAdded.setVisibility(View.VISIBLE);
        } else {
            holder.tvRecentlyAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPlayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal hash codes give equal ids.
        return mPlayList.get(position).hashCode();
    }

    public void updateData(List<PlaylistItem> dataSet)  {
        mPlayList = dataSet;
        this.notifyDataSetChanged();
    }

    /**
     * Sets data set of the ListenLaterAdapter
     *
     * @param dataSet List of PlaylistItems will be set as adapter's data set
     */
    public void setDataSet(List<PlaylistItem> dataSet) {
        // Unlike updateData, this does not notify, so the caller must trigger a redraw.
        mPlayList = dataSet;
    }


    /**
     * Dismissal listener. Executed when item is swiped
     * @param position Integer. The position of an swiped item
     */
    @Override
    public void onItemDismiss(int position) {
        // The adapter neither removes the item nor notifies here. Both are left to the listener.
        mOnDeleteListener.onDeleteByIndex(position);
    }

    /**
     * Move item listener. Executed when item is moved by hold&drag
     * @param fromPosition Int. The initial position of the moved item
     * @param toPosition Int. New position of the item
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two positions. ItemTouchHelper reports a drag step by step, so
        // repeated swaps carry the item along. Returning true accepts the move.
        Collections.swap(mPlayList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * The ViewHolder of the ListenLaterItem
     * Using ViewHolder's pattern to avoid consuming of unnecessary resources and compute power
     */
    public final class ListenLaterItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder
    {
        public TextView tvDescription;
        public TextView tvDuration;
        public TextView tvRecentlyAdded;
        public ImageButton btnPlay;
        public ImageButton btnDelete;

        public ListenLaterItemViewHolder(View itemView) {
            super(itemView);
            tvDescription = (TextView)itemView.findViewById(R.id.listen_later_item_description);
            tvDuration = (TextView)itemView.findViewById(R.id.listen_later_item_duration);
            btnPlay = (ImageButton) itemView.findViewById(R.id.play_button);
            btnDelete = (ImageButton) itemView.findViewById(R.id.delete_item_button);
            tvRecentlyAdded = (TextView) itemView.findViewById(R.id.recently_added_label);
        }

        @Override
        public void onItemSelected() {
            // Swiping is switched off while a row is held for dragging and switched back on in
            // onItemClear.
            if (mSimpleCallback != null){
                Log.d("test", "deny the swipe");
                ((SimpleItemTouchHelperCallback)mSimpleCallback).enableSwipe(false);
            }
        }

        @Override
        public void onItemClear() {
            if (mSimpleCallback != null){
                Log.d("test", "allow the swipe");
                ((SimpleItemTouchHelperCallback)mSimpleCallback).enableSwipe(true);
            }
        }
    }

    /**
     * Converts milliseconds to minutes:seconds string
     * @param ms Number of milliseconds
     * @return Minutes and seconds String in MM:SS format
     */
    private String millisToString(long ms) {
        // Integer division drops the remainder and minutes do not wrap into hours. For example,
        // 125999 ms gives "02:05" and 3700000 ms gives "61:40".
        long seconds = ms / 1000;

        return String.format("%02d:%02d",
                seconds / 60,
                seconds % 60);
    }
}
