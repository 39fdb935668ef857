// Test shadow: Robolectric's AccessibilityNodeInfo cannot search its tree by text or view id (a device asks the app's window); this one walks the children.
package com.motorola.spaces.bedrock.service

import android.view.accessibility.AccessibilityNodeInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo

@Implements(AccessibilityNodeInfo::class)
class SearchableNodeInfoShadow : ShadowAccessibilityNodeInfo() {

    @RealObject
    private lateinit var node: AccessibilityNodeInfo

    @Implementation
    fun findAccessibilityNodeInfosByText(text: String): List<AccessibilityNodeInfo> =
        tree().filter { it.text?.toString()?.contains(text, ignoreCase = true) == true }

    @Implementation
    fun findAccessibilityNodeInfosByViewId(viewId: String): List<AccessibilityNodeInfo> =
        tree().filter { it.viewIdResourceName == viewId }

    private fun tree(): List<AccessibilityNodeInfo> =
        listOf(node) + (0 until node.childCount).flatMap {
            Shadow.extract<SearchableNodeInfoShadow>(node.getChild(it)).tree()
        }
}
