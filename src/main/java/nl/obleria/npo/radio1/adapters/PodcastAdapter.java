/*
 * Supplies Podcast rows, read through the ORMLite DAO and prepared query handed to the base
 * adapter. createView builds one PodcastView per holder, and bindView passes each bound Podcast to
 * that view's update method.
 */
package nl.obleria.npo.radio1.adapters;

import android.view.ViewGroup;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

import nl.obrorex.codex.adapters.recyclerview.OrmliteAdapter;
import nl.obleria.npo.radio1.data.sqlite.models.Podcast;
import nl.obleria.npo.radio1.views.PodcastView;
import nl.obleria.npo.radio1.views.PodcastView_;

public class PodcastAdapter extends OrmliteAdapter<Podcast, PodcastView> {

	public PodcastAdapter(Dao<Podcast, Integer> podcastIntegerDao, PreparedQuery<Podcast> podcastPreparedQuery) throws SQLException {
		super(podcastIntegerDao, podcastPreparedQuery);
	}

	@Override
	protected PodcastView createView(ViewGroup parent, int viewType) {
		// The view is built from the parent's context, so this adapter keeps no Context of its
		// own.
		return PodcastView_.build(parent.getContext());
	}

	@Override
	protected void bindView(ViewHolder viewHolder, Podcast podcast, int viewType) {
		viewHolder.getView().update(podcast);
	}
}
