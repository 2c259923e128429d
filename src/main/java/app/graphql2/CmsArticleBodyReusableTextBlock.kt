/*
 * Holds, in its companion, the schema descriptor for object type
 * "cms_article_body_reusable_text_block"; the article-body union lists it as a member.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyReusableTextBlock {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_article_body_reusable_text_block")
                .build()
    }
}
