package app.graphql2

import com.apollographql.apollo3.api.m_2

abstract class Url {
    companion object {
        /**
         * The name string is a single word with no prefix, unlike its siblings.
         */
        val query = m_2.a_2("url").a()
    }
}
