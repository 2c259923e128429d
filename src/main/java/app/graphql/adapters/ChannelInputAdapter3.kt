package app.graphql.adapters

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.GetLiveVideoTokenUrlQuery
import app.apollo.a_2
import app.apollo.b_2

object ChannelInputAdapter3 : a_2<GetLiveVideoTokenUrlQuery> {
   override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLiveVideoTokenUrlQuery {
      // This type is only ever written. Any read fails at once instead of returning a partial
      // query.
      throw IllegalStateException("Input type used in output position")
   }

   override fun a(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetLiveVideoTokenUrlQuery
   ) {
      writer.n("channel")
      // value.channel is the only field passed to the writer.
      b_2.a.a(writer, customScalarAdapters, value.channel)
   }
}
