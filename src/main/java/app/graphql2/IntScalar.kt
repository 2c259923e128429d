package app.graphql2

import app.apollo.ScalarType

public abstract class IntScalar {

    public companion object {
        /**
         * The Kotlin type is named by a string, so renaming it is not compiler-checked.
         */
        public val type: ScalarType = ScalarType("Int", "kotlin.Int")
    }
}
