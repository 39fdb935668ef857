// Told when the flip lid opens or closes (0: closed).
package lid

interface LidStateListener {
    fun onLidStateChanged(state: Int)
}
