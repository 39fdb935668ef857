// The user activity of starting a space.
package qa

object SpaceStartEvent
