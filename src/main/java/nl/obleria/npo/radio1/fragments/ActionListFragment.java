/*
 * Lists the user's subscribed actions in a RecyclerView and lets each one be subscribed or
 * unsubscribed through the action service. Rows come from the Action DAO: those with
 * subscribedAtLeastOnce true and a non-null push_notification_id, loaded into one list that the
 * adapter also holds. A failed unsubscribe shows a toast, requeries that list in place, then
 * notifies the adapter.
 */
package nl.obleria.npo.radio1.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nl.obrorex.poetry.core.concurrent.callbacks.FailureCallback;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.ActionAdapter;
import nl.obleria.npo.radio1.adapters.helpers.DividerItemDecoration;
import nl.obleria.npo.radio1.adapters.helpers.LinearLayoutManagerAnim;
import nl.obleria.npo.radio1.adapters.interfaces.OnToggleActionInterface;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.services.data.ActionService;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EFragment
public class ActionListFragment extends BaseFragment implements OnToggleActionInterface {
    private static final Logger sLogger = LoggerFactory.getLogger(ActionListFragment.class);

    @Bean
    protected ActionService mActionService;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Action, Integer> mActionDao;

    @Bean
    protected ChannelService mChannelService;

    private ActionAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<Action> mActionItems = new ArrayList<Action>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data loads before the adapter exists; the adapter is later given this same mActionItems
        // list, so the rows already loaded are what it shows first.
        loadData();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerAnim(getMainActivity()));

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getMainActivity(), 1);
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new ActionAdapter(getMainActivity(), mActionItems, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * On SQLException the error is only logged, and the list keeps what it held, which is empty
     * when called from reloadData.
     */
    private void loadData() {
        try {
            mActionItems.addAll(mActionDao
                    .queryBuilder()
                    .where()
                    .eq("subscribedAtLeastOnce", true)
                    .and()
                    .isNotNull("push_notification_id")
                    .query());
        } catch (SQLException e) {
            sLogger.error("Error retrieving data from database");
            e.printStackTrace();
        }
    }

    /**
     * Clearing in place rather than assigning a new list keeps the adapter pointing at the list
     * object it was constructed with.
     */
    private void reloadData() {
        if (mActionItems != null) {
            mActionItems.clear();
        } else {
            mActionItems = new ArrayList<Action>();
        }

        loadData();
    }

    /**
     * Needs mAdapter, so it must only run after onViewCreated has set it up.
     */
    private void update() {
        reloadData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_action_list;
    }

    @Override
    public void enable(Action action) {
        mActionService.subscribe(getMainActivity(), action.id);
    }

    @Override
    public void disable(final Action action) {
        // Only failure is handled here; on success the list is not requeried, so the row keeps the
        // state the toggle gave it.
        mActionService.unsubscribe(getMainActivity(), action.id, new FailureCallback<Void>() {
            @Override
            public void onFailure(final Throwable caught) {
                onUnsubscribeError();
            }
        }, false);
    }

    /**
     * Requerying makes the shown toggle match the stored rows again after the unsubscribe did not
     * go through.
     */
    protected void onUnsubscribeError() {
        sLogger.debug("onUnsubscribeError");

        final Toast toast = Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.action_unsubscribe_error), Toast.LENGTH_SHORT);
        toast.show();

        update();
    }
}
