/*
 * Holds one fixed list of three compiled GraphQL fields, id, name and alias, each typed by
 * StringScalar.Companion.getType(). The list is built once in the static block and reached through
 * the INSTANCE singleton's getSelections().
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class AliasedEntitySelections {
   public static final AliasedEntitySelections INSTANCE;
   private static final List selections;

   private AliasedEntitySelections() {
   }

   /**
    * Every call returns the same static list built at class initialization.
    */
   public final List getSelections() {
      return selections;
   }

   static {
      AliasedEntitySelections instance = new AliasedEntitySelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("alias", StringScalar.Companion.getType())).build()});
   }
}
