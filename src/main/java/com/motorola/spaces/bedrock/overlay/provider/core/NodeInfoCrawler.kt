/*
 * Decides whether the screen behind an accessibility node should be blocked by checking up to
 * three rules in a fixed order: package name, then header title, then body text. All three steps
 * fold into one shared tri-state result through updateResult. Once that result is false it stays
 * false. Once it is true, only a rule flagged requiredForNextRuleMatch is checked again. A null
 * result lets the next rule decide. A rule that does not match yields false only when it is
 * flagged, and null otherwise.
 */
package com.motorola.spaces.bedrock.overlay.provider.core

import android.view.accessibility.AccessibilityNodeInfo

import com.motorola.spaces.bedrock.overlay.provider.core.BlockDefinitions
import com.motorola.spaces.bedrock.overlay.provider.core.NodeLabels
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest

import kotlin.jvm.internal.Ref

internal class NodeInfoCrawler {

    companion object {

        /**
         * Applies one rule's outcome to the shared result, where dependencyResult is that rule's
         * requiredForNextRuleMatch flag. For example, if the package rule sets true and an
         * unflagged title rule follows, the title rule is skipped. A flagged text rule that then
         * finds no text turns the result into false.
         */
        private fun updateResult(
            currentResult: Ref.ObjectRef<Boolean?>,
            dependencyResult: Boolean?,
            getNewResult: () -> Boolean?,
        ) {
            when {
                // Result is false. Return it as is. It will not change.
                currentResult.element == false -> return
                // Result is already true and this rule is not flagged to be checked as well.
                currentResult.element == true && dependencyResult != true -> return
                // Calculate the new result.
                else -> currentResult.element = getNewResult()
            }
        }
    }

    /**
     * Returns true only when the rules leave the shared result at true. A null nodeInfo skips
     * every rule, which leaves null and gives false.
     */
    fun shouldScreenBeBlocked(
        nodeInfo: AccessibilityNodeInfo?,
        packageName: CharSequence?,
        blockDefinitions: BlockDefinitions,
        type: PermissionRequest,
    ): Boolean {

        // Looks for one of the expected titles inside the settings header views.
        fun getNodeLabelsFromRule(rule: NodeLabels?, titleRuleType: PermissionRequest): Boolean? {
            // A missing title rule yields null, so the result carries over unchanged when it is
            // null or true. App-details screens are matched on the entity header title, and all
            // other screens on the action bar or collapsing toolbar.
            return rule?.let { labelsRule ->
                val candidateResources =
                    when (titleRuleType) {
                        is PermissionRequest.Settings.AppDetails ->
                            setOf(
                                "com.android.settings:id/entity_header_title",
                            )

                        else ->
                            setOf(
                                "com.android.settings:id/action_bar",
                                "com.android.settings:id/collapsing_toolbar",
                            )
                    }
                // Matches when any expected title text appears inside any node found under any
                // candidate view ID. A miss becomes false only if the rule is flagged, and null
                // otherwise.
                candidateResources.any { resource ->
                    nodeInfo?.findAccessibilityNodeInfosByViewId(resource)
                        ?.takeIf { nodes -> nodes.isNotEmpty() }
                        ?.let { nodes ->
                            labelsRule.names.any { expectedTitle ->
                                nodes.any { node ->
                                    node.findAccessibilityNodeInfosByText(expectedTitle).isNotEmpty()
                                }
                            }
                        } == true
                }
                    .takeIf { isFound ->
                        isFound || labelsRule.requiredForNextRuleMatch
                    }
            }
        }

        // Starts as null and is passed by reference, so each updateResult call sees the previous
        // rule's outcome.
        val requestResult = Ref.ObjectRef<Boolean?>()
        nodeInfo?.let { info ->
            updateResult(requestResult, blockDefinitions.packageRule?.requiredForNextRuleMatch) {
                val packageRule = blockDefinitions.packageRule
                val packageMatch =
                    if (packageName != null && packageRule != null) {
                        packageRule.names.any { keyword ->
                            packageName.toString().lowercase().contains(keyword)
                        }
                    } else {
                        true
                    }
                // A non-matching, unflagged package rule gives null, which leaves the decision to
                // the title and text rules.
                packageMatch.takeIf { isMatch ->
                    isMatch || packageRule?.requiredForNextRuleMatch == true
                }
            }

            updateResult(requestResult, blockDefinitions.titleRule?.requiredForNextRuleMatch) {
                getNodeLabelsFromRule(blockDefinitions.titleRule, type)
            }

            updateResult(requestResult, blockDefinitions.textRule?.requiredForNextRuleMatch) {
                blockDefinitions.textRule?.let { textRule ->
                    val isText =
                        if (blockDefinitions.options.matchAllTexts) {
                            textRule.names.all { expectedTitle ->
                                info.findAccessibilityNodeInfosByText(expectedTitle).isNotEmpty()
                            }
                        } else {
                            textRule.names.any { expectedTitle ->
                                info.findAccessibilityNodeInfosByText(expectedTitle).isNotEmpty()
                            }
                        }
                    isText.takeIf { textFound ->
                        textFound || textRule.requiredForNextRuleMatch
                    }
                }
            }
        }

        return requestResult.element == true
    }
}
