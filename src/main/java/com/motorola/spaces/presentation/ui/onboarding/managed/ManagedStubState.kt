/* State of the managed stub screen: loading, then resolved with or without success. */
package managedstub

sealed class ManagedStubState {
    object Loading : ManagedStubState()

    data class Resolved(val success: Boolean) : ManagedStubState()
}
