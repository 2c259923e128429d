/*
 * Holds, in its companion, the schema descriptor for object type "cms_article_body_text", a member
 * of the article-body union.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyText {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_article_body_text").build()
    }
}
