/*
 * Builds the compiled selection for a podcast: a nested podcast_feeds object first, then
 * string-typed scalars from id through thumb_url. The feed object requests name, image_url and a
 * core_broadcasters list, which in turn requests only name, so the three lists are built innermost
 * first. Each outer list captures the inner list's reference at build time, so reordering these
 * assignments would leave null selections.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.PodcastFeeds;
import app.graphql2.StringScalar;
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
      nameSelections = CollectionsKt.listOf((new CompiledField.Builder("name", StringScalar.Companion.getType())).build());
      // core_broadcasters is list-typed via CoreBroadcastersQuery.Companion.getQuery() and selects
      // only name.
      broadcasterSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("name", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("image_url", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcastersQuery.Companion.getQuery()))).selections(nameSelections).build()});
      // podcast_feeds takes its type from PodcastFeeds.Companion.getCacheKey() rather than a
      // getType() call. duration and published_at are typed with the same string scalar as the
      // text fields.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("podcast_feeds", PodcastFeeds.Companion.getCacheKey())).selections(broadcasterSelections).build(), (new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("mid", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("feed_id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("slug", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("image_url", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("url", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("related_url", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("description_html", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("duration", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("published_at", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("thumb_url", StringScalar.Companion.getType())).build()});
   }
}
