package app.graphql.fields;

import java.util.List;

import app.graphql2.ClassicalPerformances;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import com.apollographql.apollo3.api.h_2;
import kotlin.collections.CollectionsKt;
import app.apollo.l_2;

public final class ClassicalConcertSelections {
   public static final ClassicalConcertSelections INSTANCE;
   private static final List performanceSelections;
   private static final List selections;

   private ClassicalConcertSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      ClassicalConcertSelections instance = new ClassicalConcertSelections();
      INSTANCE = instance;
      // Reading ClassicalPerformanceSelections here initializes it and everything it nests. None
      // of those classes may read this class back while loading, or they would get a null list.
      performanceSelections = CollectionsKt.listOf(new l_2[]{(new a_2("__typename", h_2.b(StringScalar.Companion.getType()))).c(), (new x5.h_2.a_2("classical_performances", CollectionsKt.listOf("classical_performances"))).
   b(ClassicalPerformanceSelections.INSTANCE.getSelections()).a()});
      // Selects description but not name, unlike the performance entries nested below.
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("description", StringScalar.Companion.getType())).c(), (new a_2("classical_performances", h_2.a(ClassicalPerformances.Companion.getType()))).e(performanceSelections).c()});
   }
}
