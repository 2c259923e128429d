package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

/**
 * Leaf id and name selection nested under classical_performers. It reaches both the conductor and
 * the non-conductor relation through PerformancePerformerInstrumentSelections.
 */
public final class PerformerSelections {
   public static final PerformerSelections INSTANCE;
   private static final List selections;

   private PerformerSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      PerformerSelections instance = new PerformerSelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c()});
   }
}
