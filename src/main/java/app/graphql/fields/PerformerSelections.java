/*
 * Supplies the id and name string-typed fields requested for each performer inside the
 * classical_performers fragment of PerformancePerformerInstrumentSelections. The list is built
 * once during class initialization and returned as the same object on every call.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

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
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build()});
   }
}
