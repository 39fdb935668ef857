// One part of the app that acts on parsed push messages; the messaging service hands each message to every subscriber in Koin.
package com.motorola.spaces.manager.service.firebase

import com.motorola.spaces.manager.service.firebase.parser.FCMAction

fun interface FCMEventSubscriber {
    fun onAction(action: FCMAction)
}
