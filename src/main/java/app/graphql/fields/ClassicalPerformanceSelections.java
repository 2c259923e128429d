package app.graphql.fields;

import java.util.List;

import app.graphql2.ClassicalComposersQuery;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.ClassicalErasQuery;
import app.graphql2.ClassicalImageQuery;
import app.graphql2.ClassicalOrchestras;
import app.graphql2.ClassicalPerformancePerformerInstrument;
import app.graphql2.IntScalar;
import app.graphql2.Player2;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import com.apollographql.apollo3.api.h_2;
import kotlin.collections.CollectionsKt;
import app.apollo.l_2;

/**
 * Full performance selection, read by ClassicalConcertSelections. Its static block initializes
 * several other selection classes, so none of them may read this class back while loading.
 */
public final class ClassicalPerformanceSelections {
   public static final ClassicalPerformanceSelections INSTANCE;
   private static final List imageSelections;
   private static final List composerSelections;
   private static final List eraSelections;
   private static final List performerInstrumentSelections;
   private static final List conductorSelections;
   private static final List orchestraSelections;
   private static final List concertSelections;
   private static final List playerSelections;
   private static final List selections;

   private ClassicalPerformanceSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      ClassicalPerformanceSelections instance = new ClassicalPerformanceSelections();
      // INSTANCE is set before the lists below. A class that re-enters here during initialization
      // therefore gets INSTANCE, but getSelections() still returns null.
      INSTANCE = instance;
      // images asks for url alone, and player, further down, asks for mid alone. Widen these lists
      // if callers read more of either object.
      imageSelections = CollectionsKt.listOf((new a_2("url", StringScalar.Companion.getType())).c());
      composerSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_composers", CollectionsKt.listOf("classical_composers"))).
   b(BasicIdNameSelections.INSTANCE.getSelections()).a()});
      // Composers nest BasicIdNameSelections and eras nest IdNameSelections. They are different
      // shared lists, so an edit to one does not reach the other.
      eraSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_eras", CollectionsKt.listOf("classical_eras"))).
   b(IdNameSelections.INSTANCE.getSelections()).a()});
      // Slot 1 stays null until the fragment is assigned below. The list is built only after that,
      // so it never holds the placeholder.
      l_2[] performerInstrumentFields = new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), null};
      String fragmentType = "classical_performance_performer_instrument";
      List possibleTypes = CollectionsKt.listOf(fragmentType);
      PerformancePerformerInstrumentSelections performerInstrument = PerformancePerformerInstrumentSelections.INSTANCE;
      performerInstrumentFields[1] = (new x5.h_2.a_2(fragmentType, possibleTypes)).b(performerInstrument.getSelections()).a();
      performerInstrumentSelections = CollectionsKt.listOf(performerInstrumentFields);
      // Same content as performerInstrumentSelections. The two differ only in the conductor
      // argument, false or true, applied where each is nested.
      conductorSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument"))).
   b(PerformancePerformerInstrumentSelections.INSTANCE.getSelections()).a()});
      orchestraSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_orchestras", CollectionsKt.listOf("classical_orchestras"))).
   b(OrchestraSelections.INSTANCE.getSelections()).a()});
      // Concerts nest PerformanceConcertSelections, not ClassicalConcertSelections, whose static
      // block already reads this class.
      concertSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_concerts", CollectionsKt.listOf("classical_concerts"))).
   b(PerformanceConcertSelections.INSTANCE.getSelections()).a()});
      playerSelections = CollectionsKt.listOf((new a_2("mid", StringScalar.Companion.getType())).c());
      // the performer/instrument relation is queried twice: once for non-conductors, once aliased as classical_conductors
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c(), (new a_2("description", StringScalar.Companion.getType())).c(), (new a_2("file", StringScalar.Companion.getType())).c(), (new a_2("file_duration", IntScalar.Companion.getType())).c(), (new a_2("order", IntScalar.Companion.getType())).c(), (new a_2("images", h_2.a(ClassicalImageQuery.Companion.getType()))).e(imageSelections).c(), (new a_2("classical_composers", h_2.a(ClassicalComposersQuery.Companion.getType()))).e(composerSelections).c(), (new a_2("classical_eras", h_2.a(ClassicalErasQuery.Companion.getType()))).e(eraSelections).c(), (new a_2("classical_performance_performer_instrument", h_2.a(ClassicalPerformancePerformerInstrument.Companion.getType()))).b(CollectionsKt.listOf(new x5.f_2.a_2("conductor", Boolean.FALSE).a())).e(performerInstrumentSelections).c(), (new a_2("classical_performance_performer_instrument", h_2.a(ClassicalPerformancePerformerInstrument.Companion.getType()))).a("classical_conductors").b(CollectionsKt.listOf(new x5.f_2.a_2("conductor", Boolean.TRUE).a())).e(conductorSelections).c(), (new a_2("classical_orchestras", h_2.a(ClassicalOrchestras.Companion.getType()))).e(orchestraSelections).c(), (new a_2("classical_concerts", ClassicalConcertsQuery.Companion.getType())).e(concertSelections).c(), (new a_2("player", Player2.Companion.getType())).e(playerSelections).c()});
   }
}
