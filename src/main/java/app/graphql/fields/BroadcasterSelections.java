package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

/**
 * Selects id and name only. PodcastSelections builds its own broadcaster lists and does not read
 * this one.
 */
public final class BroadcasterSelections {
   public static final BroadcasterSelections INSTANCE;
   private static final List selections;

   private BroadcasterSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      BroadcasterSelections instance = new BroadcasterSelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c()});
   }
}
