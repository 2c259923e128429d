/*
 * Shows PlaylistItem rows from a prepared ORMLite query as PlaylistItemView instances: newView
 * builds each view and bindView wires it so that tapping a row passes that row's item to the
 * Listener. The Type given to the constructor is kept, but it does not change the result, because
 * the switch in bindView has only a default branch.
 */
package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

import nl.obrorex.codex.adapters.adapterview.OrmliteAdapter;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.views.PlaylistItemView;
import nl.obleria.npo.radio1.views.PlaylistItemView_;

public class PlaylistItemAdapterOld extends OrmliteAdapter<PlaylistItem>
{
	/* Fields */
	private final Listener mListener;
	private final Type mType;
	
	private int counter = 0;
	
	/* Adapter Type */
	public enum Type
	{
		CURRENT,
		RECENT;
	}
	
	/* Listener */
	public interface Listener
	{
		public void onClickPlay(PlaylistItem uPai);
	}
	
	/* Constructor */
	public PlaylistItemAdapterOld(Context pContext, Type pType, Dao<PlaylistItem, ?> pDao, PreparedQuery<PlaylistItem> pPreparedQuery, Listener pListener) throws SQLException
	{
		super(pContext, pDao, pPreparedQuery);
		mListener = pListener;
		mType = pType;
		
		counter = 0;
	}
	
	@Override
	protected View newView(Context pContext, PlaylistItem pPai, ViewGroup pParent)
	{
		return PlaylistItemView_.build(pContext);
	}
	
	@Override
	public void bindView(View pView, Context pContext, final PlaylistItem pPai)
	{
		counter++;
		int i = counter;
		final PlaylistItemView uPiv = (PlaylistItemView)pView;
		pPai.getLocalMediaInfo();

		switch (mType)
		{
			default :

                // Whatever mType holds, the click handler captures the item passed to this bind,
                // so a reused view reports the item it was last bound to.
                uPiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View uView) {
						mListener.onClickPlay( pPai );
					}
				});	
		}
	}
}
