/*
 * One tag string in a push notification feature's tags collection, stored in its own table with a
 * generated id. Both the value and the link back to the feature are indexed for lookups.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationTag extends BaseDaoEnabled<PushNotificationTag, Integer> {

    @DatabaseField (generatedId = true)
    public int id;

    @DatabaseField(index = true)
    public String value;

    @DatabaseField (foreign = true, index = true)
    public PushNotificationFeature feature;
}
