/*
 * Marked deprecated; lists channels loaded by the OrmliteAdapter base from a DAO and prepared
 * query, in generated ChannelView rows, and reports the channel of a clicked row to the Listener.
 */
package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

import nl.obrorex.codex.adapters.adapterview.OrmliteAdapter;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.views.ChannelView;
import nl.obleria.npo.radio1.views.ChannelView_;

@Deprecated
public class ChannelAdapter extends OrmliteAdapter<Channel>
{
    private final Listener mListener;

    /**
     * A SQLException from the base constructor propagates, and no adapter is created.
     */
    public ChannelAdapter(Context context, Dao<Channel, Integer> dao, PreparedQuery<Channel> preparedQuery, Listener listener) throws SQLException
    {
        super(context, dao, preparedQuery);

        mListener = listener;
    }

    @Override
    protected View newView(Context context, Channel item, ViewGroup viewGroup)
    {
        return ChannelView_.build(context);
    }

    @Override
    public void bindView(View itemView, Context context, final Channel item)
    {
        // The cast depends on newView returning a ChannelView.
        ChannelView view = (ChannelView) itemView;

        view.setChannel(item);

        // The listener is replaced on each bind, so a reused view reports the channel it currently
        // shows.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mListener.onChannelSelected(item);
            }
        });
    }

    public interface Listener
    {
        void onChannelSelected(Channel channel);
    }
}
