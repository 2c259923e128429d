/*
 * Stores an action's push notification settings as an ORMLite row with a generated id. It holds a
 * message count with its unit kept as text, a required flag, and two child tables of tag strings
 * that point back to it. Typed getters turn the nullable or free-form columns into default values,
 * and getTags merges both tag collections into one list.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import nl.obrorex.poetry.data.json.annotations.ForeignCollectionFieldSingleTarget;

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationFeature {

    @DatabaseField (generatedId = true)
    public int id;

    @DatabaseField
    public Integer messageCount;

    /**
     * A null column, meaning no count was stored, reads as 0.
     */
    public int getMessageCount() {
        return messageCount == null ? 0 : messageCount;
    }

    @DatabaseField
    public String messageCountUnit;

    public enum MessageCountUnit {
        ABSOLUTE,
        DAILY,
        WEEKLY,
        MONTHLY,
        YEARLY,
        UNKNOWN
    }

    /**
     * Matches the stored text to the enum by exact, case-sensitive name. Null or any unmatched
     * text, such as "daily" in lower case, makes valueOf throw, which yields UNKNOWN.
     */
    public MessageCountUnit getMessageCountUnit() {
        MessageCountUnit unit;
        try {
            unit = MessageCountUnit.valueOf(messageCountUnit);
        } catch(Exception e) {
            unit = MessageCountUnit.UNKNOWN;
        }
        return unit;
    }

    @DatabaseField
    public boolean required;

    public boolean isRequired() {
        return required;
    }

    /**
     * Loaded together with the parent row because eager is set. A tag appears here only if its
     * feature field references this row.
     */
    @ForeignCollectionField (eager = true)
    @ForeignCollectionFieldSingleTarget(targetField = "value")
    public ForeignCollection<PushNotificationTag> tags;

    @ForeignCollectionField (eager = true)
    @ForeignCollectionFieldSingleTarget(targetField = "value")
    public ForeignCollection<PushNotificationOptionalTag> optionalTags;

    /**
     * Tags come first, then optional tags, each in collection order, and duplicates are kept. Both
     * collections must already be loaded, since their sizes set the list capacity.
     */
    public List<String> getTags(){
        final List<String> tag_strings = new ArrayList<>(tags.size() + optionalTags.size());
        for (final PushNotificationTag tag_item : tags){
            tag_strings.add(tag_item.value);
        }
        for (final PushNotificationOptionalTag tag_item : optionalTags){
            tag_strings.add(tag_item.value);
        }
        return tag_strings;
    }

    @DatabaseField (foreign = true, index = true)
    public Action action;
}
