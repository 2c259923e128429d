/*
 * Builds the channel menu as one list with two sections. The header section holds "main" channels,
 * ordered ascending by radiobox id with id 6 placed last. The labelled section holds every
 * non-main channel except a fixed set of ids, ordered by a fixed list of preferred ids with the
 * rest after them. Both queries go through getCustomOrderedChannels, which runs the query and then
 * sorts the result in memory. Picking a channel sends the same event name to two analytics
 * services, stores the channel as selected in ChannelService and closes the fragment.
 */
package nl.obleria.npo.radio1.fragments;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.obrorex.codex.adapters.adapterview.OrmliteSectionAdapter;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.ChannelArrayAdapter;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService;
import nl.obleria.npo.radio1.services.analytics.ComScoreService;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EFragment
public class ChannelListFragment extends BaseFragment implements ChannelArrayAdapter.Listener {

    private static final Logger sLogger = LoggerFactory.getLogger(ChannelListFragment.class);

    /**
     * Header text shown above the second section.
     */
    private static final String OTHER_CHANNELS_HEADER_LABEL = "overig";

    /*
     * Static configuration values.
     */
    // Channel items removed from the menu
    private static final int[] CHANNEL_IDS_TO_IGNORE = new int[]{
            62,
            63,
            64,
            65
    };
    // Group of items that will be kept at the top of the "other" list, in this order.
    private static final long[] OTHER_CHANNELS_CUSTOM_ORDER = new long[]{
            14,
            11,
            16,
            46,
            41,
            40,
            66,
            44,
            45
    };

    @ViewById(R.id.listView)
    protected ListView mListView;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<Channel, Integer> mChannelDao;

    @Bean
    protected ChannelService mChannelService;
    @Bean
    protected AppsFlyerService mAppsFlyerService;
    @Bean
    protected ComScoreService mComScoreService;

    private Comparator<Channel> mMenuMainChannelSorter = new Comparator<Channel>() {
        @Override
        public int compare(Channel c1, Channel c2) {
            // Push channel 6 to the bottom of the list, ascending by radiobox id otherwise.
            int PUSH_TO_BOTTOM = 6;

            // Id 6 compares greater than any other id, so it sinks to the end; other ids compare
            // ascending. For example, ids 3, 6 and 1 sort to 1, 3, 6.
            return (PUSH_TO_BOTTOM == c1.getRadioboxId()) ? +1 :
                   (PUSH_TO_BOTTOM == c2.getRadioboxId()) ? -1 :
                   (c1.getRadioboxId() <= c2.getRadioboxId()) ? -1 : +1;
        }
    };

    private Comparator<Channel> mMenuOtherChannelSorter = new Comparator<Channel>() {
        @Override
        public int compare(Channel c1, Channel c2) {
            // Sorting channels is based on the hardcoded list of ids in
            // OTHER_CHANNELS_CUSTOM_ORDER.
            Integer c1Index = getStaticChannelPosition(c1.getRadioboxId());
            // Listed ids get their index in the list, and unlisted ids all get 10. For example, 14
            // gives 0 and 11 gives 1, so 14 comes first, while 99 gives 10. Collections.sort is
            // stable, so unlisted channels keep their query order among themselves.
            Integer c2Index = getStaticChannelPosition(c2.getRadioboxId());

            return c1Index.compareTo(c2Index);
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_channel_list;
    }

    @AfterViews
    protected void setListViewContent() {
        try {
            // Section headers are inflated from view_menu_header, and their text goes into its
            // textview.
            OrmliteSectionAdapter combinedAdapter = new OrmliteSectionAdapter(getActivity(),
                    R.layout.view_menu_header, R.id.textview);
            // Main channels
            QueryBuilder<Channel, Integer> queryBuilder = mChannelDao.queryBuilder();
            // Only this condition is used from this builder; getCustomOrderedChannels installs it
            // on a builder of its own.
            Where<Channel, Integer> mainChannelsSelectCondition =
                    queryBuilder.where().eq("type", "main");

            List<Channel> mainChannels =
                    getCustomOrderedChannels(mMenuMainChannelSorter, mainChannelsSelectCondition);

            ChannelArrayAdapter mainChannelsAdapter =
                    new ChannelArrayAdapter(getActivity(), this, mainChannels);
            // Other channels
            List<Channel> otherChannels = getCustomOrderedChannels(mMenuOtherChannelSorter,
                    getOtherChannelsFilteringCondition(CHANNEL_IDS_TO_IGNORE));

            ChannelArrayAdapter otherChannelsAdapter =
                    new ChannelArrayAdapter(getActivity(), this, otherChannels);

            // The main channels form an unlabelled header section, and the other channels follow
            // under the "overig" label.
            combinedAdapter.setHeaderSection(mainChannelsAdapter);
            combinedAdapter.addSection(OTHER_CHANNELS_HEADER_LABEL, otherChannelsAdapter);

            // If either query throws, the stack trace is printed and the list gets no adapter.
            mListView.setAdapter(combinedAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Where<Channel, Integer> getOtherChannelsFilteringCondition(int[] idsToRemove)
            throws SQLException {
        // Starts from every channel whose type is not "main".
        Where<Channel, Integer> onlyChildrenChannelsCondition =
                mChannelDao.queryBuilder().where().ne("type", "main");

        Where<Channel, Integer> hideNPOFunXSubsetCondition = onlyChildrenChannelsCondition;
        // Appends one "and radiobox_id <> id" term per ignored id. With the four configured ids,
        // the result is type <> main and the id differs from each of 62, 63, 64 and 65.
        for (int i = 0; i < idsToRemove.length; i++) {
            Where<Channel, Integer> removeChannelByIdCondition =
                    hideNPOFunXSubsetCondition.and().ne("radiobox_id", idsToRemove[i]);

            // Each and() extends the same Where chain, and the returned Where is kept as the
            // running condition.
            hideNPOFunXSubsetCondition = removeChannelByIdCondition;
        }

        return hideNPOFunXSubsetCondition;
    }

    private List<Channel> getCustomOrderedChannels(@NonNull Comparator<Channel> sorter,
            Where<Channel, Integer>... conditions) throws SQLException {
        QueryBuilder<Channel, Integer> queryBuilder = mChannelDao.queryBuilder();
        Where<Channel, Integer> channelsSelectCondition = queryBuilder.where();
        boolean first = true;
        // The first condition is taken as it is, and each later one is joined to the running
        // condition with and(). Both callers pass a single condition.
        for (Where<Channel, Integer> condition : conditions) {
            if (first) {
                channelsSelectCondition = condition;
                first = false;
            } else {
                channelsSelectCondition =
                        queryBuilder.where().and(channelsSelectCondition, condition);
            }
        }

        queryBuilder.setWhere(channelsSelectCondition);

        List<Channel> channels = queryBuilder.query();
        // The query itself sets no order; the comparator alone decides the final sequence.
        Collections.sort(channels, sorter);

        return channels;
    }

    @Override
    public void onChannelSelected(Channel channel) {
        sLogger.info("onChannelSelected {}" + channel);

        // Both services get the same name: a fixed prefix followed by the channel's ComScore name.
        mComScoreService.hiddenEvent("%s.mobiel.app.nporadiozenders." +
                                     channel.getComScoreName(getActivity())).send();
        mAppsFlyerService.sendEvent("%s.mobiel.app.nporadiozenders." +
                                    channel.getComScoreName(getActivity()));

        // The selection is stored before the fragment closes itself.
        mChannelService.setSelectedChannel(channel);
        closeThisFragment();
    }

    private int getStaticChannelPosition(long channelId) {
        // Return the configured position of a channel in the static list. If the channelId was not
        // found in the list of custom ordered items, return an index past the last item, so that
        // the channel ends up at the end of the list.
        int customOrderedChannelArbitraryPosition = OTHER_CHANNELS_CUSTOM_ORDER.length + 1;

        int index = 0;
        for (long orderedChannelId : OTHER_CHANNELS_CUSTOM_ORDER) {
            if (orderedChannelId == channelId) {
                customOrderedChannelArbitraryPosition = index;
                break;
            }
            index++;
        }

        return customOrderedChannelArbitraryPosition;
    }
}
