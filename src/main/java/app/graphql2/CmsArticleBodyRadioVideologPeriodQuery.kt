/*
 * Builds the "cms_article_body_radio_videolog_period" GraphQL ObjectType once, exposed as the
 * companion's shared query value.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsArticleBodyRadioVideologPeriodQuery {
    public companion object {
        public val query: ObjectType = ObjectType.Builder("cms_article_body_radio_videolog_period").build()
    }
}
