package app.graphql.fields;

import java.util.List;

import app.graphql2.ClassicalInstruments;
import app.graphql2.ClassicalPerformers;
import app.graphql2.IntScalar;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import com.apollographql.apollo3.api.h_2;
import kotlin.collections.CollectionsKt;
import app.apollo.l_2;

/**
 * Join row linking a performance, a performer and an instrument. ClassicalPerformanceSelections
 * nests it twice, once for conductors and once for everyone else.
 */
public final class PerformancePerformerInstrumentSelections {
   public static final PerformancePerformerInstrumentSelections INSTANCE;
   private static final List performerSelections;
   private static final List instrumentSelections;
   private static final List selections;

   private PerformancePerformerInstrumentSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      PerformancePerformerInstrumentSelections instance = new PerformancePerformerInstrumentSelections();
      INSTANCE = instance;
      // Each nested list opens with __typename, then a fragment whose type condition matches the
      // field's own type name, as in the other parent selections.
      performerSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_performers", CollectionsKt.listOf("classical_performers"))).
   b(PerformerSelections.INSTANCE.getSelections()).a()});
      instrumentSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_instruments", CollectionsKt.listOf("classical_instruments"))).
   b(InstrumentSelections.INSTANCE.getSelections()).a()});
      // The three ids are strings while order is an Int. performerSelections and
      // instrumentSelections must be assigned above this line, or null would be nested.
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("performance_id", StringScalar.Companion.getType())).c(), (new a_2("performer_id", StringScalar.Companion.getType())).c(), (new a_2("instrument_id", StringScalar.Companion.getType())).c(), (new a_2("order", IntScalar.Companion.getType())).c(), (new a_2("classical_performers", ClassicalPerformers.Companion.getType())).e(performerSelections).c(), (new a_2("classical_instruments", ClassicalInstruments.Companion.getType())).e(instrumentSelections).c()});
   }
}
