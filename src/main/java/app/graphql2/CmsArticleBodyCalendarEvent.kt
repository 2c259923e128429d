/*
 * Holds, in its companion, the schema descriptor for object type
 * "cms_article_body_calendar_event", built without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyCalendarEvent {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_article_body_calendar_event").build()
    }
}
