/*
 * Builds the compiled selection for a row that links a performance, a performer and an instrument:
 * three id fields and order, then single-object classical_performers and classical_instruments
 * fields. Each nested field wraps a non-null __typename and a fragment of the same name, whose
 * fields come from PerformerSelections or InstrumentSelections. ClassicalPerformanceSelections
 * reads this list for both its plain relation field and its conductor relation field.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.ClassicalInstruments;
import app.graphql2.ClassicalPerformers;
import app.graphql2.IntScalar;
import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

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
      // The two helper lists are assigned before selections because that list captures their
      // references when it is built. PerformerSelections and InstrumentSelections read no other
      // selection class, so their initialization cannot loop back here.
      performerSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_performers", CollectionsKt.listOf("classical_performers"))).
   selections(PerformerSelections.INSTANCE.getSelections()).build()});
      instrumentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_instruments", CollectionsKt.listOf("classical_instruments"))).
   selections(InstrumentSelections.INSTANCE.getSelections()).build()});
      // performance_id, performer_id and instrument_id are string-typed, while order uses
      // IntScalar.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("performance_id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("performer_id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("instrument_id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("order", IntScalar.Companion.getType())).build(), (new CompiledField.Builder("classical_performers", ClassicalPerformers.Companion.getType())).selections(performerSelections).build(), (new CompiledField.Builder("classical_instruments", ClassicalInstruments.Companion.getType())).selections(instrumentSelections).build()});
   }
}
