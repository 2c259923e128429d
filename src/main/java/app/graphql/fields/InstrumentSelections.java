package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

/**
 * Leaf selection of id and name only, both string scalars.
 * PerformancePerformerInstrumentSelections nests it under classical_instruments.
 */
public final class InstrumentSelections {
   public static final InstrumentSelections INSTANCE;
   private static final List selections;

   private InstrumentSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      InstrumentSelections instance = new InstrumentSelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c()});
   }
}
