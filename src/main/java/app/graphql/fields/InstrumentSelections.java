/*
 * Defines the id and name fields, both typed by StringScalar.Companion.getType(), that
 * PerformancePerformerInstrumentSelections nests inside its classical_instruments fragment. The
 * list is built once and shared through INSTANCE.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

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
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build()});
   }
}
