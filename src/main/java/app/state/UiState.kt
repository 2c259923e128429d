/*
 * Models screen states: Hidden under Absent, and loading, success, failure and refreshing under
 * Present.
 */
package app.state

sealed class UiState private constructor() {
    sealed class Absent : UiState() {
        object Hidden: Absent()
    }

    sealed class Present : UiState() {
        object Loading: Present()
        object Success: Present()
        object Failure: Present()
        object Refreshing : Present()
    }
}
