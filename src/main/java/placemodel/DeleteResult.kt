// Whether removing a saved place succeeded.
package placemodel

sealed class DeleteResult {
    object Success : DeleteResult()
    object Failure : DeleteResult()
}
