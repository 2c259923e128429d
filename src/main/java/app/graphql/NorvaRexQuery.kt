/*
 * Defines GetNorvaRex, a GraphQL query with no variables that reads the url of radio_news and the
 * mid of its player. Because there are no inputs, serializeVariables writes nothing, and every
 * instance is equal and shares one hash. The data adapter maps the response into Data, whose
 * norvaRex and nested fields may each be null.
 */
package app.graphql

import app.graphql.adapters.NorvaRexDataAdapter
import app.graphql2.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NorvaRexQuery : Query<NorvaRexQuery.Data> {

    override fun adapter(): Adapter<Data> {
        return NorvaRexDataAdapter.obj()
    }

    // The query has no variables to write.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryRoot.type)
            .selections(app.query.NorvaRexQuery.INSTANCE.norvaRexSelections)
            .build()
    }

    override fun id() = ID

    override fun document() : String = QUERY_DOCUMENT

    override fun equals(other : Any?): Boolean{
        // Compares runtime classes, so any two NorvaRexQuery instances are equal. A null argument
        // gives false, because the null class never equals NorvaRexQuery.
        return other  ?.let { it::class.java} == NorvaRexQuery::class.java
    }

    /**
     * Uses the class's own hash so it agrees with equals, which treats all instances as the same.
     */
    override fun hashCode(): Int {
        return NorvaRexQuery::class.hashCode()
    }

    override fun name(): String = OPERATION_NAME

    /**
     * Mirrors the player { mid } selection; mid is nullable.
     */
    data class Player2(
        val mid : String?
    ) {
        override fun toString(): String = "Player(mid=$mid)"
    }
    /**
     * Holds the fields selected under radio_news; the Kotlin property name differs from the
     * GraphQL field name.
     */
    data class NorvaRex2(
        val url : String?,
        val player : Player2?
    ) {
        override fun toString(): String = "Radio_news(url=$url, player=$player)"
    }
    data class Data(
        val norvaRex : NorvaRex2?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_news=$norvaRex)"
    }

    companion object {

        /**
         * Takes no arguments, so every request sends the same text and the same ID.
         */
        private const val QUERY_DOCUMENT = "query GetNorvaRex { radio_news { url player { mid } } }"

        val OPERATION_NAME : String = "GetNorvaRex"

        val ID : String = "164bf71ce2d19ba9846133bb7dfe6c8b81d5eb1c56a142c7bd2624b0e34da9d7"

        fun document() = QUERY_DOCUMENT
    }
}
