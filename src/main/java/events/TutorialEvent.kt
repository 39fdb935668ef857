// What the provisioned-device pairing tutorial tells its view model: the QR bitmap is ready, or
// the screen paused.
package events

sealed class TutorialEvent {
    data class BitmapReady(val holder: BitmapHolder) : TutorialEvent()
    object Pause : TutorialEvent()
}
