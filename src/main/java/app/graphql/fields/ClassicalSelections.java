package app.graphql.fields;

import app.graphql2.BooleanScalar;
import app.graphql2.ClassicalComposersQuery;
import app.graphql2.ClassicalOccasions;
import app.graphql2.ClassicalPerformancePerformerInstrument;
import app.graphql2.ClassicalPerformances;
import app.graphql2.ClassicalVenues;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.apollo.f_2;
import app.apollo.h_2;
import app.apollo.l_2;

/**
 * Selection set for a classical item: plain fields plus venues, performances, occasions,
 * composers, broadcasters, performers and conductors. Only classicalFields is exposed.
 */
public final class ClassicalSelections {
  public static final ClassicalSelections INSTANCE = new ClassicalSelections();
  private static final List venueFields;
  private static final List performanceFields;
  private static final List occasionFields;
  private static final List composerFields;
  private static final List broadcasterFields;
  private static final List performerInstrumentFields;
  private static final List performerFields;
  private static final List conductorFields;
  private static final List classicalFields;

  public final List getClassicalFields() {
    return classicalFields;
  }

  static {
    // Every nested list starts with a non-null __typename, then an h_2.a_2 entry whose name and
    // single-element list repeat the field name; that entry takes its inner selections from a
    // shared selection class.
    venueFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "classical_venues",
                      CollectionsKt.listOf("classical_venues"))
                  .b(BroadcasterSelections.INSTANCE.getSelections())
                  .a(),
            });
    performanceFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "classical_performances",
                      CollectionsKt.listOf("classical_performances"))
                  .b(ClassicalPerformanceSelections.INSTANCE.getSelections())
                  .a(),
            });
    occasionFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2("classical_occasions", CollectionsKt.listOf("classical_occasions"))
                  .b(NamedEntitySelections.INSTANCE.getSelections())
                  .a(),
            });
    composerFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType())).build(),
              new h_2.a_2(
                      "classical_composers", CollectionsKt.listOf("classical_composers"))
                  .b(BasicIdNameSelections.INSTANCE.getFields())
                  .a(),
            });
    // Broadcasters take AliasedEntitySelections here, while ProgrammeSelections selects only their
    // name.
    broadcasterFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "core_broadcasters", CollectionsKt.listOf("core_broadcasters"))
                  .b(AliasedEntitySelections.INSTANCE.getSelections())
                  .a(),
            });
    // performerInstrumentFields, performerFields and conductorFields are identical; they differ
    // only in which field of classicalFields uses them.
    performerInstrumentFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .b(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .a(),
            });
    performerFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .b(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .a(),
            });
    conductorFields =
        CollectionsKt.listOf(
            new l_2[] {
              new CompiledField.Builder("__typename", CompiledGraphQL.notNull(StringScalar.Companion.getType()))
                  .build(),
              new h_2.a_2(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .b(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .a(),
            });
    // All sub-lists above must be assigned first. classical_venues is the only relation not
    // wrapped in a list type, and published is non-null.
    // classical_performance_performer_instrument is selected three times: aliased
    // classical_performers with no argument, unaliased with conductor false, and aliased
    // classical_conductors with conductor true. GraphQL rejects one response key carrying
    // different arguments, so dropping either alias makes the query invalid. A response therefore
    // has three arrays: classical_performers, classical_performance_performer_instrument and
    // classical_conductors.
    classicalFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("recorded_at", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("published", CompiledGraphQL.notNull(BooleanScalar.Companion.getType()))
                  .build(),
              new CompiledField.Builder(
                      "classical_venues",
                      ClassicalVenues.Companion.getCacheKey())
                  .selections(venueFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performances",
                      CompiledGraphQL.list(ClassicalPerformances.Companion.getType()))
                  .selections(performanceFields)
                  .build(),
              new CompiledField.Builder("classical_occasions", CompiledGraphQL.list(ClassicalOccasions.Companion.getType()))
                  .selections(occasionFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_composers", CompiledGraphQL.list(ClassicalComposersQuery.Companion.getQuery()))
                  .selections(composerFields)
                  .build(),
              new CompiledField.Builder("core_broadcasters", CompiledGraphQL.list(CoreBroadcastersQuery.Companion.getQuery()))
                  .selections(broadcasterFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      CompiledGraphQL.list(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .alias("classical_performers")
                  .selections(performerInstrumentFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      CompiledGraphQL.list(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .arguments(CollectionsKt.listOf(new f_2.a_2("conductor", Boolean.FALSE).a()))
                  .selections(performerFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      CompiledGraphQL.list(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .alias("classical_conductors")
                  .arguments(CollectionsKt.listOf(new f_2.a_2("conductor", Boolean.TRUE).a()))
                  .selections(conductorFields)
                  .build(),
            });
  }

  private ClassicalSelections() {}
}
