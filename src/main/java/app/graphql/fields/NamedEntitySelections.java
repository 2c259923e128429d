/*
 * Keeps a single two-field compiled selection, id then name, each typed by
 * StringScalar.Companion.getType(). The private constructor leaves INSTANCE as the only object,
 * and getSelections() hands out that one static list.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class NamedEntitySelections {
   public static final NamedEntitySelections INSTANCE;
   private static final List selections;

   private NamedEntitySelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      NamedEntitySelections instance = new NamedEntitySelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build()});
   }
}
