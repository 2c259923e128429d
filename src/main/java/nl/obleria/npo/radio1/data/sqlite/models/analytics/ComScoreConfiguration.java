/*
 * Persists the analytics configuration as an ORMLite row with an assigned id, a customer value and
 * two eagerly loaded child collections of key/value labels, and exposes them through the library's
 * configuration interface. Each label getter flattens its collection into a map. The plain getters
 * build a fresh map on every call, while the CacheEnabled variants build one map on first use and
 * return that same instance afterwards. Both stream-sense getters add one fixed pair on top of the
 * stored labels.
 */
package nl.obleria.npo.radio1.data.sqlite.models.analytics;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.Map;

@DatabaseTable
public class ComScoreConfiguration implements nl.obrorex.comscore.data.ComScoreConfiguration {

    @DatabaseField (id = true)
    private int id;

    public int getId() {
        return id;
    }

    @Override
    public String getPublisherSecret() {
        return "YOUR_COMSCORE_PUBLISHER_SECRET";
    }

    @DatabaseField
    private String customer_c2;

    @Override
    public String getCustomerC2() {
        return customer_c2;
    }

    @ForeignCollectionField (eager = true)
    private ForeignCollection<ComScoreConfigurationLabel> labels;

    /**
     * When the collection holds duplicate keys, the value of the last row iterated wins.
     */
    @Override
    public Map<String, String> getLabels() {
        final HashMap<String, String> labels_map = new HashMap<>(this.labels.size());
        for (final ComScoreConfigurationLabel label_object : this.labels){
            labels_map.put(label_object.getKey(), label_object.getValue());
        }
        return labels_map;
    }

    @ForeignCollectionField (eager = true)
    private ForeignCollection<StreamSenseLabel> streamsense_labels;

    @Override
    public Map<String, String> getStreamSenseLabels() {
        // The capacity includes one extra slot for the fixed pair added after the loop.
        final HashMap<String, String> streamsense_labels_map = new HashMap<>(this.streamsense_labels.size() + 1);
        for (final StreamSenseLabel label_object : this.streamsense_labels){
            streamsense_labels_map.put(label_object.getKey(), label_object.getValue());
        }
        // Put after the loop, so it replaces any stored label with the same key.
        streamsense_labels_map.put("ns_st_mv", "1.1"); // This value should *always* be present.
        return streamsense_labels_map;
    }

    /**
     * Filled lazily by getLabelsCacheEnabled and never cleared, so rows added or changed after the
     * first call are not seen there.
     */
    private Map<String, String> label_cache;

    public Map<String, String> getLabelsCacheEnabled() {

        if (this.label_cache == null){
            this.label_cache = new HashMap<>(this.labels.size());
            for (final ComScoreConfigurationLabel label_object : this.labels){
                this.label_cache.put(label_object.getKey(), label_object.getValue());
            }
        }

        return this.label_cache;
    }

    private Map<String, String> streamsense_label_cache;

    /**
     * Uses the same lazy build as getLabelsCacheEnabled, including the fixed pair. All callers
     * share the returned map, so any change one of them makes alters later results.
     */
    public Map<String, String> getStreamSenseLabelsCacheEnabled() {

        if (this.streamsense_label_cache == null){
            this.streamsense_label_cache = new HashMap<>(this.streamsense_labels.size());
            for (final StreamSenseLabel label_object : this.streamsense_labels){
                this.streamsense_label_cache.put(label_object.getKey(), label_object.getValue());
            }
            this.streamsense_label_cache.put("ns_st_mv", "1.1");
        }

        return this.streamsense_label_cache;
    }

    /**
     * ORMLite needs this no-argument constructor to create instances before filling their fields
     * from a row.
     */
    public ComScoreConfiguration(){}
}
