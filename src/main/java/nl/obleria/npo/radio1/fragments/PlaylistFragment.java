/*
 * Shows and edits the listen-later queue. It reads the current playlist from a PlaylistService
 * that the application loads asynchronously, lists the items in a RecyclerView with touch gestures
 * handled by ItemTouchHelper, and keeps the menu's shared queued media info view in step.
 * mPlayListItems is the in-memory list the adapter displays; deletes, plays and inserts change it
 * and the service together, then notify the adapter. Media status changes from the player reload
 * the list from the service. When the fragment pauses, recently-added flags are cleared in the
 * database and the service refreshes its playlist.
 */
package nl.obleria.npo.radio1.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import nl.obrorex.comscore.annotations.Nullable;
import nl.obrorex.mediaplayer.MediaInfo;
import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obrorex.mediaplayer.MediaStatus;
import nl.obleria.npo.radio1.Application;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.ListenLaterAdapter;
import nl.obleria.npo.radio1.adapters.animations.PlaylistItemAnimator;
import nl.obleria.npo.radio1.adapters.helpers.DividerItemDecoration;
import nl.obleria.npo.radio1.adapters.helpers.LinearLayoutManagerAnim;
import nl.obleria.npo.radio1.adapters.helpers.SimpleItemTouchHelperCallback;
import nl.obleria.npo.radio1.adapters.interfaces.OnDeleteListenerInterface;
import nl.obleria.npo.radio1.adapters.interfaces.OnPlayListenerInterface;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Playlist;
import nl.obleria.npo.radio1.data.sqlite.models.PlaylistItem;
import nl.obleria.npo.radio1.services.media.PlaylistService;
import nl.obleria.npo.radio1.views.mediainfo.QueuedMediaInfoView;
import nl.obleria.npo.radio1.views.mediainfo.interfaces.OnClickListenerInterface;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@EFragment(R.layout.fragment_playlist)
public class PlaylistFragment extends BaseFragment implements OnPlayListenerInterface, OnDeleteListenerInterface {

    private static final Logger sLogger = LoggerFactory.getLogger(PlaylistFragment.class);

    /**
     * Passed to the adapter in onViewCreated and replaced on each reload. It stays null until a
     * playlist has loaded, which deleteItem, removeAllItems and onPause check.
     */
    private List<PlaylistItem> mPlayListItems = null;
    private ListenLaterAdapter mAdapter;
    private QueuedMediaInfoView mQueuedMediaInfoView;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Null until the application's asynchronous load of the service has completed.
     */
    private PlaylistService mPlaylistService = null;

    @App
    protected Application mApplication;

    @Bean
    protected MediaPlayerService mMediaPlayerService;
    private Subscription mMediaStatusChangedSubscription;
    private Subscription mMediaCompletedSubscription;

    @ViewById(R.id.ib_remove_all)
    protected TextView mTvRemoveAll;

    protected RecyclerView mRecyclerView;

    @Click(R.id.ib_remove_all)
    protected void onClickRemoveButton() {
        removeAllItems();
    }

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<PlaylistItem, Integer> mPlaylistItemDao;

    @AfterInject
    public void onAfterInject() {
        // Events are observed on the main thread because updateListView changes the adapter.
        mMediaStatusChangedSubscription = mMediaPlayerService.getMediaStatusObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MediaStatus>() {
                    @Override
                    public void call(MediaStatus mediaStatus) {
                        updateListView();
                    }
                });
        // Fetched here and again in onViewCreated if still null. It is null if the asynchronous
        // load had not yet completed.
        mPlaylistService = getPlayListService();
    }

    @Override
    public void onDestroy() {
        // Both null checks let onDestroy run even when a subscription was never created.
        if (mMediaStatusChangedSubscription != null) {
            mMediaStatusChangedSubscription.unsubscribe();
        }

        if (mMediaCompletedSubscription != null) {
            mMediaCompletedSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_playlist;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The queued media info view belongs to the menu fragment. This fragment switches it into
        // listen-later mode and later installs its own click listener on it.
        mQueuedMediaInfoView = MenuFragment.getMenuFragment().getQueuedMediaInfoView();
        mQueuedMediaInfoView.showListenLaterControls();

        try {
            // Second attempt to get the service. If the load is still unfinished, the exception
            // thrown below skips all list and RecyclerView setup, and only the listeners get
            // installed.
            if (mPlaylistService == null) {
                mPlaylistService = getPlayListService();
            }
            if (mPlaylistService == null) {
                throw new Exception("Playlist service not active");
            }

            //Retrieve the list of current playlist items
            Playlist playlist = mPlaylistService.getCurrentPlaylist();
            mPlayListItems = playlist.getItems();

            //Set the media info view with the current playlist
            setMediaInfoView(playlist);

            //Init recyclerview for playlist items
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip a full relayout on them.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManagerAnim(getMainActivity()));

            mRecyclerView.setItemAnimator(new PlaylistItemAnimator(getMainActivity()));

            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getMainActivity(), 1);
            mRecyclerView.addItemDecoration(itemDecoration);
            mAdapter = new ListenLaterAdapter(getContext(), mPlayListItems, this, this);
            // Stable IDs let RecyclerView keep track of rows across the notifications sent after
            // deletes and inserts.
            mAdapter.setHasStableIds(true);
            mRecyclerView.setAdapter(mAdapter);

            // The same callback instance goes to the adapter and to the ItemTouchHelper attached
            // below.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter);
            mAdapter.setmItemTouchCallback(callback);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the setup above failed, so the menu view's buttons still reach this
        // fragment.
        setMediaInfoViewListeners();
    }

    private void setMediaInfoViewListeners() {
        if (mQueuedMediaInfoView != null) {
            // Listen-later refreshes the next button and appends the playlist's newest item to the
            // list. Next plays the item at the given position, or the first one when the position
            // is -1.
            mQueuedMediaInfoView.setClickListener(new OnClickListenerInterface() {
                @Override
                public void onListenLaterClicked() {
                    mQueuedMediaInfoView.updateNextButton();
                    updateAdapterAfterNewInsert();
                }

                @Override
                public void onNextClicked(int position) {
                    updateAdapterAfterRemove(position);
                }
            });
        }
    }

    private void setMediaInfoView(Playlist playlist) {
        //A playlist with a single live item, or with no items, is not treated as a queue
        boolean isQueue = true;
        // Example: one LIVE item gives false, one on-demand item gives true, and two items give
        // true whatever their stream types.
        List<PlaylistItem> items = playlist.getItems();
        if (items.size() == 1) {
            PlaylistItem item = items.get(0);
            if (item.getLocalMediaInfo().getStreamType() == MediaInfo.StreamType.LIVE) {
                isQueue = false;
            }
        } else if (items.size() == 0) {
            isQueue = false;
        }
    }

    private void updateListView() {
        sLogger.debug("updateListView()");
        try {
            if (mPlaylistService == null) {
                throw new Exception("Playlist service not active");
            }

            // Replaces the local list with the service's current items and hands them to the
            // adapter, so any local edit not reflected in the service is dropped.
            Playlist playlist = mPlaylistService.getCurrentPlaylist();
            mPlayListItems = playlist.getItems();
            sLogger.info("UPDATE: Playlist has now " + Integer.toString(mPlayListItems.size()) + " items.");
            mAdapter.updateData(mPlayListItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PlaylistItem deleteItem(View view) {
        // RecyclerView returns -1 when the view has no adapter position, for example while it is
        // being removed. In that case nothing is deleted and null is returned.
        int position = mRecyclerView.getChildAdapterPosition(view);
        Log.d("test1", "onDelete->position: " + position);
        PlaylistItem item = null;
        if (position != -1 && mPlayListItems != null) {
            item = mPlayListItems.get(position);
            //Remove the item permanently
            mPlaylistService.deletePermanently(item);

            //Remove the item from the list
            mPlayListItems.remove(position);
            //Update the adapter
            mAdapter.notifyItemRemoved(position);
            // The full refresh after the targeted removal rebinds every remaining row.
            mAdapter.notifyDataSetChanged();
        }
        return item;
    }

    private void removeAllItems() {
        // Example: with three items, index 0 is removed three times, which empties the list. Each
        // removed item is deleted from the service only if the service is available, and one range
        // notification covers positions 0 to 2.
        int size = mPlayListItems != null ? mPlayListItems.size() : 0;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                PlaylistItem item = mPlayListItems.remove(0);
                if (mPlaylistService != null) {
                    mPlaylistService.deletePermanently(item);
                }
            }
            mAdapter.notifyItemRangeRemoved(0, size);
            mAdapter.notifyDataSetChanged();
        }

        // Runs even when the list was already empty, so clearing always tries to re-enable
        // listen-later.
        updateListenLaterButton();
    }

    @Nullable
    private PlaylistService getPlayListService() {
        // Returns null instead of blocking while the asynchronous load is still running.
        return mApplication.getPlaylistServiceAsync().isCompleted() ? (PlaylistService) mApplication.getPlaylistServiceAsync().getResult() : null;
    }

    @Override
    public void onDeleteByView(View view) {
        PlaylistItem item = deleteItem(view);
        // The next button is refreshed even when deleteItem returned null; in that case the
        // listen-later update that follows does nothing.
        MenuFragment.getMenuFragment().mQueuedMediaInfoView.updateNextButton();
        updateListenLaterButton(item);
    }

    private void updateListenLaterButton(PlaylistItem removedItem) {
        //If the item deleted was the one playing, then enable the ListenLater button so that a new item can be added
        try {
            // Listen-later is re-enabled only when the removed item's content ID equals that of
            // the item now playing. A null removed item, or any exception such as a missing
            // current item, leaves the button unchanged.
            if (removedItem != null && mPlaylistService.getCurrentPlaylistItem().getLocalMediaInfo().getContentId().equals(removedItem.getLocalMediaInfo().getContentId())) {
                MenuFragment.getMenuFragment().getQueuedMediaInfoView().enableListenLater(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateListenLaterButton() {
        //If all items have been removed, then enable the ListenLater button so that a new item can be added
        try {
            MenuFragment.getMenuFragment().getQueuedMediaInfoView().enableListenLater(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteByIndex(int index) {
        // The index is used as given. The local list and the adapter are updated first, and the
        // item is deleted from storage only when the service is available.
        PlaylistItem item = mPlayListItems.remove(index);

        //Update the adapter
        mAdapter.notifyItemRemoved(index);
        mAdapter.notifyDataSetChanged();

        if (mPlaylistService != null) {
            //Remove the item permanently
            mPlaylistService.deletePermanently(item);
        }

        MenuFragment.getMenuFragment().mQueuedMediaInfoView.updateNextButton();
        updateListenLaterButton(item);
    }

    /**
     * On pausing the fragment all items that were recently added are marked as no longer recently added
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mPlayListItems != null) {
            //Go through the playlist items and set the 'recently_added' flag to false for all items
            for (PlaylistItem item : mPlayListItems) {
                // Only flagged items are written back, so a pause with nothing newly added issues
                // no database updates. A failed update is logged and the loop goes on.
                if (item.isRecentlyAdded()) {
                    item.setRecentlyAdded(false);
                    try {
                        mPlaylistItemDao.update(item);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (mPlaylistService != null) {
            mPlaylistService.refreshPlayList();
        }
    }

    @Override
    public void onPlay(int position) {
        playAndRemoveItem(position);
    }

    public boolean updateAdapterAfterNewInsert() {
        boolean isSuccessful = false;

        if (mPlaylistService != null) {
            try {
                //Get the updated list of items in the current playlist
                Playlist playlist = mPlaylistService.getCurrentPlaylist();

                //Get the last item added.
                PlaylistItem item = playlist.getItems().get(playlist.getItems().size() - 1);

                //Add the item to the current playlist list
                mPlayListItems.add(item);

                //Notify the adapter of the changes occured
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setDataSet(mPlayListItems);
                        mAdapter.notifyItemInserted(mPlayListItems.size() - 1);
                        // Scrolls to the new last row so the inserted item is visible.
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });

                isSuccessful = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccessful;
    }

    public void updateAdapterAfterRemove(int position) {
        // A position of -1 means no item was picked. The first item then plays if there is one;
        // otherwise nothing happens.
        if (position != -1) {
            playAndRemoveItem(position);
        } else if (mPlayListItems.size() > 0) {
            //If we didnt select any item to play, just play the first one
            playAndRemoveItem(0);
        }
    }

    private void playAndRemoveItem(int position) {
        try {
            PlaylistItem item = mPlayListItems.get(position);

            if (mPlaylistService == null) {
                throw new Exception("Playlist service not active");
            }

            //Play the item in the queue
            mPlaylistService.playItemInQueue(item);

            MenuFragment.getMenuFragment().getQueuedMediaInfoView().enableListenLater(true);

            //Remove the item from the current list and notify the adapter of the changes
            mPlayListItems.remove(position);
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyDataSetChanged();

            //Remove the item from the playlist
            mPlaylistService.deleteFromPlaylist(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
