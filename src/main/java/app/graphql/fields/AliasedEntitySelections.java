package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

public final class AliasedEntitySelections {
   public static final AliasedEntitySelections INSTANCE;
   private static final List selections;

   private AliasedEntitySelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      AliasedEntitySelections instance = new AliasedEntitySelections();
      INSTANCE = instance;
      // The same id and name pair as the other leaf selections, plus alias. All three are plain
      // string scalars.
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c(), (new a_2("alias", StringScalar.Companion.getType())).c()});
   }
}
