// Logs the steps of the family map's location update cycle.
package logging

interface CycleLogger {
    fun i(message: () -> String)
}
