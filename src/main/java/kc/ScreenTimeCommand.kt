// What SpaceManager tells the space timer about the device: the display went off.
package kc

sealed class ScreenTimeCommand {
    object DisplayOff : ScreenTimeCommand()
}
