/*
 * Lists alarm profiles loaded by the OrmliteAdapter base from a DAO and prepared query, shown in
 * generated AlarmProfileView rows. Binding refreshes the row from its profile and sets a click
 * listener that passes that profile to the Listener.
 */
package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

import nl.obrorex.codex.adapters.adapterview.OrmliteAdapter;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.views.AlarmProfileView;
import nl.obleria.npo.radio1.views.AlarmProfileView_;

public class AlarmProfileAdapter extends OrmliteAdapter<AlarmProfile> {
    private final AlarmProfileAdapter.Listener mListener;

    /**
     * A SQLException from the base constructor propagates to the caller, and no adapter is
     * created.
     */
    public AlarmProfileAdapter(Context context, Dao<AlarmProfile, Integer> dao, PreparedQuery<AlarmProfile> preparedQuery, AlarmProfileAdapter.Listener listener) throws SQLException {
        super(context, dao, preparedQuery);

        mListener = listener;
    }

    @Override
    protected View newView(Context context, AlarmProfile item, ViewGroup viewGroup) {
        return AlarmProfileView_.build(context);
    }

    @Override
    public void bindView(View itemView, Context context, final AlarmProfile item) {
        // The cast relies on newView always creating an AlarmProfileView.
        AlarmProfileView view = (AlarmProfileView)itemView;

        view.update(item);

        // A new listener is attached on every bind, replacing the previous one, so a reused view
        // reports the profile it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSelectAlarmProfile(item);
             }
        });
    }

    public interface Listener {
        void onSelectAlarmProfile(AlarmProfile alarmProfile);
    }
}
