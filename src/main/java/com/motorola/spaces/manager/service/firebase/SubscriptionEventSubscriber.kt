// Subscription push messages (purchased, renewed, payment problem, expired...) reach the subscription manager, which posts their notification.
package com.motorola.spaces.manager.service.firebase

import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import com.motorola.spaces.manager.subscriptions.SubscriptionManager

class SubscriptionEventSubscriber(private val subscriptionManager: SubscriptionManager) : FCMEventSubscriber {

    override fun onAction(action: FCMAction) {
        if (action is FCMAction.Subscription) subscriptionManager.handleNotification(action.message)
    }
}
