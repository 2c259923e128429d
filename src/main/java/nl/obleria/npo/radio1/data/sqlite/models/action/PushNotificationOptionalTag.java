/*
 * One optional tag string of a push notification feature, stored in its own table with a generated
 * id and an indexed link back to the feature that lists it among optionalTags.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationOptionalTag extends BaseDaoEnabled<PushNotificationOptionalTag, Integer> {

    @DatabaseField (generatedId = true)
    public int id;

    @DatabaseField
    public String value;

    @DatabaseField (foreign = true, index = true)
    public PushNotificationFeature feature;
}
