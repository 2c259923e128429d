/*
 * Holds, in its companion, the schema descriptor for object type "cms_articles".
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticles {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_articles").build()
    }
}
