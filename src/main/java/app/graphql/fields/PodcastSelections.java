package app.graphql.fields;

import java.util.List;

import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.PodcastFeeds;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import com.apollographql.apollo3.api.h_2;
import kotlin.collections.CollectionsKt;

public final class PodcastSelections {
   public static final PodcastSelections INSTANCE;
   private static final List nameSelections;
   private static final List broadcasterSelections;
   private static final List selections;

   private PodcastSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      PodcastSelections instance = new PodcastSelections();
      INSTANCE = instance;
      // nameSelections feeds core_broadcasters, which sits one level inside podcast_feeds. Only
      // the broadcaster name is fetched there.
      nameSelections = CollectionsKt.listOf((new a_2("name", StringScalar.Companion.getType())).c());
      // Despite its name, this list is the podcast_feeds selection: the feed's name, its image_url
      // and the nested core_broadcasters.
      broadcasterSelections = CollectionsKt.listOf(new g_2[]{(new a_2("name", StringScalar.Companion.getType())).c(), (new a_2("image_url", StringScalar.Companion.getType())).c(), (new a_2("core_broadcasters", h_2.a(CoreBroadcastersQuery.Companion.getType()))).e(nameSelections).c()});
      // podcast_feeds comes first, ahead of the scalar fields. duration and published_at are typed
      // as strings, not numbers or dates.
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("podcast_feeds", PodcastFeeds.Companion.getType())).e(broadcasterSelections).c(), (new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("mid", StringScalar.Companion.getType())).c(), (new a_2("feed_id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c(), (new a_2("slug", StringScalar.Companion.getType())).c(), (new a_2("image_url", StringScalar.Companion.getType())).c(), (new a_2("url", StringScalar.Companion.getType())).c(), (new a_2("related_url", StringScalar.Companion.getType())).c(), (new a_2("description_html", StringScalar.Companion.getType())).c(), (new a_2("duration", StringScalar.Companion.getType())).c(), (new a_2("published_at", StringScalar.Companion.getType())).c(), (new a_2("thumb_url", StringScalar.Companion.getType())).c()});
   }
}
