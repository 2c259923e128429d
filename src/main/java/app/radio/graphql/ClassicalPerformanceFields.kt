package app.radio.graphql

/**
 * Performance fields as received, with every property nullable. For each list the list may be
 * null, and except for images each entry may be null too.
 */
data class ClassicalPerformanceFields(
    val id: String?,
    val name: String?,
    val description: String?,
    val file: String?,
    val fileDuration: Int?,
    val order: Int?,
    val images: List<ImageEntry>?,
    val classicalComposers: List<ClassicalComposerEntry?>?,
    val classicalEras: List<ClassicalEraEntry?>?,
    val classicalPerformancePerformerInstrument: List<ClassicalPerformerInstrumentEntry?>?,
    val classicalConductors: List<ClassicalConductorEntry?>?,
    val classicalOrchestras: List<ClassicalOrchestraEntry?>?,
    val classicalConcerts: ClassicalConcertsEntry?,
    val player: PlayerEntry?
) : com.apollographql.apollo3.api.k_2.a_2 {
    /**
     * Prints the GraphQL field names, such as file_duration instead of fileDuration. The generated
     * equals and hashCode are unchanged.
     */
    override fun toString(): String {
        return "Classical_performances_fields(id=$id, name=$name, description=$description, file=$file, " +
            "file_duration=$fileDuration, order=$order, images=$images, classical_composers=$classicalComposers, " +
            "classical_eras=$classicalEras, classical_performance_performer_instrument=$classicalPerformancePerformerInstrument, " +
            "classical_conductors=$classicalConductors, classical_orchestras=$classicalOrchestras, " +
            "classical_concerts=$classicalConcerts, player=$player)"
    }

    /**
     * Pairs the non-null __typename with the concerts overview fields.
     */
    data class ClassicalConcertsEntry(
        val typename: String,
        val fields: ClassicalConcertsOverviewFields
    ) {
        override fun toString(): String {
            return "Classical_concerts(__typename=$typename, classical_concerts_overview_fields=$fields)"
        }
    }

    data class ClassicalComposerEntry(
        val typename: String,
        val fields: ComposerFields
    ) {
        override fun toString(): String {
            return "Classical_composer(__typename=$typename, classical_composers_fields=$fields)"
        }
    }

    data class ClassicalEraEntry(
        val typename: String,
        val fields: ClassicalErasFields
    ) {
        override fun toString(): String {
            return "Classical_era(__typename=$typename, classical_eras_fields=$fields)"
        }
    }

    data class PlayerEntry(
        val mid: String?
    ) {
        override fun toString(): String {
            return "Player(mid=$mid)"
        }
    }

    data class ClassicalOrchestraEntry(
        val typename: String,
        val fields: ClassicalOrchestrasFields
    ) {
        override fun toString(): String {
            return "Classical_orchestra(__typename=$typename, classical_orchestras_fields=$fields)"
        }
    }

    data class ImageEntry(
        val url: String?
    ) {
        override fun toString(): String {
            return "Image(url=$url)"
        }
    }

    /**
     * Conductors use the same fields type as performer instruments,
     * ClassicalPerformancePerformerInstrumentFields.
     */
    data class ClassicalConductorEntry(
        val typename: String,
        val fields: ClassicalPerformancePerformerInstrumentFields
    ) {
        override fun toString(): String {
            return "Classical_conductor(__typename=$typename, classical_performance_performer_instrument_fields=$fields)"
        }
    }

    data class ClassicalPerformerInstrumentEntry(
        val typename: String,
        val fields: ClassicalPerformancePerformerInstrumentFields
    ) {
        override fun toString(): String {
            return "Classical_performance_performer_instrument(__typename=$typename, classical_performance_performer_instrument_fields=$fields)"
        }
    }
}
