// The family map's refresh button is ready again (a refresh that was already running has ended its wait).
package state

object RefreshState
