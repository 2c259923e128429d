/*
 * Holds, in its companion, the schema descriptor for object type
 * "cms_article_body_classical_performance"; the article-body union lists it as a member.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyClassicalPerformance {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_article_body_classical_performance")
                .build()
    }
}
