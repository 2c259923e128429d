/*
 * Shows the user's subscribed podcasts in a RecyclerView, with an empty-state view instead when
 * the subscription count is zero. The list is fed by a PodcastAdapter built from the service's DAO
 * and its all-podcasts query. Once the views are bound, onAfterViews sets up the layout manager,
 * adapter and spacing decoration. Between onAttach and onDetach the fragment holds two Rx
 * subscriptions. Orientation changes rebuild the layout manager and decoration, and subscription
 * changes rebuild the adapter and the empty-state visibility. Both the scroll direction and the
 * decoration read the main activity's orientation controller.
 */
package nl.obleria.npo.radio1.fragments;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.obrorex.codex.views.MarginItemDecoration;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.OrientationController;
import nl.obleria.npo.radio1.adapters.PodcastAdapter;
import nl.obleria.npo.radio1.services.podcast.PodcastService;
import nl.obleria.npo.radio1.services.podcast.PodcastService_;
import nl.obleria.npo.radio1.views.mediainfo.QueuedMediaInfoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The generated subclass injects the views and the service bean, so these fields stay null until
 * injection has run.
 */
@EFragment
public class PodcastListFragment extends BaseFragment {

    @ViewById(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    @ViewById(R.id.podcast_list_empty_textview)
    protected View mPodcastListEmptyView;

    @Bean
    protected PodcastService mPodcastService;

    /**
     * Both subscriptions are created in onAttach and released in onDetach, so onDetach relies on
     * onAttach having run first.
     */
    private Subscription mOrientationSubscription;
    private Subscription mPodcastSubscription;

    /**
     * The current decoration is kept so it can be removed before a new one is added; without this,
     * each rotation would stack another decoration and add to the margins.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    @AfterViews
    protected void onAfterViews() {

        // The service's new count is reset each time the list's views are built.
        mPodcastService.resetNewCount();

        QueuedMediaInfoView queuedMediaInfoView = MenuFragment.getMenuFragment().getQueuedMediaInfoView();
        queuedMediaInfoView.hideListenLaterControls();

        try {
            final RecyclerView.LayoutManager layout_manager = createLayoutManager();

            mRecyclerView.setLayoutManager(layout_manager);

            // The adapter reads rows through the DAO using the all-podcasts query; a failure here
            // is caught below and leaves the list without an adapter.
            final PodcastAdapter adapter = new PodcastAdapter(mPodcastService.getDao(), mPodcastService.getAllPodcastsQuery());
            mRecyclerView.setAdapter(adapter);

            setItemDecoration();

            // The empty text is shown only when the count is not above zero, for example 0 gives
            // VISIBLE and 3 gives GONE.
            mPodcastListEmptyView.setVisibility(mPodcastService.getSubscriptionCount() > 0 ? View.GONE : View.VISIBLE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // onAttach runs before the views are injected, so these callbacks may fire while
        // mRecyclerView is still null; the checks inside return early in that case.
        mOrientationSubscription = getMainActivity().getOrientationController()
                .getOrientationObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (mRecyclerView == null) {
                        return;
                    }
                    // A new layout manager is created so that it takes the current orientation,
                    // and the decoration is rebuilt because its spacing depends on orientation
                    // too.
                    final RecyclerView.LayoutManager layout_manager = createLayoutManager();
                    mRecyclerView.setLayoutManager(layout_manager);
                    setItemDecoration();
                });

        mPodcastSubscription = PodcastService_.getInstance_(activity)
                .getSubscriptionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {

                    if (mRecyclerView != null) {

                        try {
                            // Replacing the adapter re-runs the query, so added or removed
                            // subscriptions appear; the layout manager and decoration are left as
                            // they are.
                            final PodcastAdapter adapter = new PodcastAdapter(mPodcastService.getDao(), mPodcastService.getAllPodcastsQuery());
                            mRecyclerView.setAdapter(adapter);

                            mPodcastListEmptyView.setVisibility(mPodcastService.getSubscriptionCount() > 0 ? View.GONE : View.VISIBLE);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDetach() {

        // Unsubscribing stops both callbacks from touching this fragment's views after it leaves
        // the activity.
        mOrientationSubscription.unsubscribe();
        mOrientationSubscription = null;

        mPodcastSubscription.unsubscribe();
        mPodcastSubscription = null;

        super.onDetach();
    }

    private RecyclerView.LayoutManager createLayoutManager() {

        // LANDSCAPE gives a horizontal list; any other value, including null, gives a vertical
        // one, because the equals call is made on the constant.
        final OrientationController.Orientation orientation =  getMainActivity().getOrientationController().getOrientation();
        return OrientationController.Orientation.LANDSCAPE.equals(orientation) ?
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) :
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    private void setItemDecoration() {

        // On the first call there is no previous decoration to remove.
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }

        mItemDecoration = createItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {

        final boolean large_screen = getResources().getBoolean(R.bool.large_screen);
        // getDimension returns pixels as a float, and the int cast truncates, so 12.75 becomes 12.
        final float margin = getResources().getDimension(R.dimen.podcast_list_item_margin);

        final MarginItemDecoration decoration;

        if (large_screen) {
            // Large screen
            final OrientationController.Orientation orientation = getMainActivity().getOrientationController().getOrientation();
            // On large screens the second argument is 4 in landscape and 1 otherwise; small
            // screens always use 13, whatever the orientation.
            decoration = OrientationController.Orientation.LANDSCAPE.equals(orientation) ?
                    new MarginItemDecoration((int)margin, 4) :
                    new MarginItemDecoration((int)margin, 1);
        }
        else {
            // Small screen
            decoration = new MarginItemDecoration((int)margin, 13);
        }

        return decoration;
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain the recyclerview and podcast_list_empty_textview ids bound
        // above.
        return R.layout.fragment_podcast_list;
    }
}
