/*
 * Shows an in-memory list of channels using the view-holder pattern. A row layout is inflated only
 * when no view is recycled, and its channel view is found once and kept in the row's tag. Each
 * getView binds the channel and sets a click listener that passes it to the Listener.
 */
package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.views.ChannelView_;

public class ChannelArrayAdapter extends ArrayAdapter<Channel>
{
    /**
     * Also passed to the ArrayAdapter constructor, though getView inflates it itself.
     */
    @LayoutRes
    private static final int mItemLayout = R.layout.list_item_channel;

    private final Listener mListener;

    public ChannelArrayAdapter(Context context, Listener listener, List<Channel> items)
    {
        super(context, mItemLayout, items);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ChannelViewHolder viewHolder;
        
        if (view == null)
        {
            // Inflated with no parent, so the layout root's params are not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(mItemLayout, null);
            viewHolder = new ChannelViewHolder(view);
            view.setTag(viewHolder);
        }
        else
        {
            // This works only if the recycled view is one whose tag was set above.
            viewHolder = (ChannelViewHolder) view.getTag();
        }

        final Channel channel = getItem(position);

        viewHolder.channelView.setChannel(channel);

        viewHolder.channelView.setOnClickListener((clickedView) ->
        {
            mListener.onChannelSelected(channel);
        });

        // The channel view is returned instead of the inflated row. The tag read on recycling
        // relies on the layout's root having id list_item_channel, so that findViewById returns
        // the root itself.
        return viewHolder.channelView;
    }

    public interface Listener
    {
        void onChannelSelected(Channel channel);
    }

    private static class ChannelViewHolder
    {
        ChannelView_ channelView;

        public ChannelViewHolder(@NonNull View itemView)
        {
            channelView = (ChannelView_) itemView.findViewById(R.id.list_item_channel);
            channelView.onFinishInflate();
        }
    }
}
