/*
 * Holds, in its companion, the schema descriptor for object type "cms_article_body_calendar",
 * built without key fields.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyCalendar {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_article_body_calendar").build()
    }
}
