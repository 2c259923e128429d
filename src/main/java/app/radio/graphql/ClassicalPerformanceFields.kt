/*
 * Holds one classical performance as returned by a GraphQL fragment, and Apollo treats it as
 * fragment data. Every top-level field, list and list element is nullable, so a missing or null
 * response value stays null. Related records (composers, eras, performer instruments, conductors,
 * orchestras, concerts) arrive as entries that pair a non-null __typename with a nested fields
 * object. Images and player each carry one nullable string. All classes override toString to print
 * snake_case labels.
 */
package app.radio.graphql

data class ClassicalPerformanceFields(
    val id: String?,
    val name: String?,
    val description: String?,
    val file: String?,
    val fileDuration: Int?,
    val order: Int?,
    val images: List<ImageEntry?>?,
    val classicalComposers: List<ClassicalComposerEntry?>?,
    val classicalEras: List<ClassicalEraEntry?>?,
    val classicalPerformancePerformerInstrument: List<ClassicalPerformerInstrumentEntry?>?,
    val classicalConductors: List<ClassicalConductorEntry?>?,
    val classicalOrchestras: List<ClassicalOrchestraEntry?>?,
    val classicalConcerts: ClassicalConcertsEntry?,
    val player: PlayerEntry?
) : com.apollographql.apollo3.api.Fragment.Data {
    /**
     * Replaces the default data-class text with labels that match the schema's field names. Nested
     * entries and lists print through their own toString, so a null list shows as null.
     */
    override fun toString(): String {
        return "Classical_performances_fields(id=$id, name=$name, description=$description, file=$file, " +
            "file_duration=$fileDuration, order=$order, images=$images, classical_composers=$classicalComposers, " +
            "classical_eras=$classicalEras, classical_performance_performer_instrument=$classicalPerformancePerformerInstrument, " +
            "classical_conductors=$classicalConductors, classical_orchestras=$classicalOrchestras, " +
            "classical_concerts=$classicalConcerts, player=$player)"
    }

    /**
     * Unlike the list fields, concerts is a single nullable entry. Once the entry exists, its
     * __typename and nested fields object are non-null.
     */
    data class ClassicalConcertsEntry(
        val __typename: String,
        val classicalConcertsOverviewFields: ClassicalConcertsOverviewFields
    ) {
        override fun toString(): String {
            return "Classical_concerts(__typename=$__typename, classical_concerts_overview_fields=$classicalConcertsOverviewFields)"
        }
    }

    data class ClassicalComposerEntry(
        val __typename: String,
        val classicalComposersFields: ComposerFields
    ) {
        override fun toString(): String {
            return "Classical_composer(__typename=$__typename, classical_composers_fields=$classicalComposersFields)"
        }
    }

    data class ClassicalEraEntry(
        val __typename: String,
        val classicalErasFields: ClassicalErasFields
    ) {
        override fun toString(): String {
            return "Classical_era(__typename=$__typename, classical_eras_fields=$classicalErasFields)"
        }
    }

    /**
     * The player carries only mid, which may be null even when the entry exists.
     */
    data class PlayerEntry(
        val mid: String?
    ) {
        override fun toString(): String {
            return "Player(mid=$mid)"
        }
    }

    data class ClassicalOrchestraEntry(
        val __typename: String,
        val classicalOrchestrasFields: ClassicalOrchestrasFields
    ) {
        override fun toString(): String {
            return "Classical_orchestra(__typename=$__typename, classical_orchestras_fields=$classicalOrchestrasFields)"
        }
    }

    /**
     * Holds one image per list element; the list, each element and url may each be null.
     */
    data class ImageEntry(
        val url: String?
    ) {
        override fun toString(): String {
            return "Image(url=$url)"
        }
    }

    data class ClassicalConductorEntry(
        val __typename: String,
        val classicalPerformancePerformerInstrumentFields: ClassicalPerformancePerformerInstrumentFields
    ) {
        override fun toString(): String {
            return "Classical_conductor(__typename=$__typename, classical_performance_performer_instrument_fields=$classicalPerformancePerformerInstrumentFields)"
        }
    }

    /**
     * Equality and hashCode come from the data class and include __typename, while toString uses
     * the renamed labels.
     */
    data class ClassicalPerformerInstrumentEntry(
        val __typename: String,
        val classicalPerformancePerformerInstrumentFields: ClassicalPerformancePerformerInstrumentFields
    ) {
        override fun toString(): String {
            return "Classical_performance_performer_instrument(__typename=$__typename, classical_performance_performer_instrument_fields=$classicalPerformancePerformerInstrumentFields)"
        }
    }
}
