// A rule set that picks out one guarded Settings screen: words its package, header title and text must hold.
package com.motorola.spaces.bedrock.overlay.provider.core

/** Labels of one rule; [requiredForNextRuleMatch] has the rule checked after an earlier match too, and its miss unblocks. */
data class NodeLabels(
    val names: List<String>,
    val requiredForNextRuleMatch: Boolean = false,
)

data class BlockDefinitions(
    val packageRule: NodeLabels? = null,
    val titleRule: NodeLabels? = null,
    val textRule: NodeLabels? = null,
    val options: Options = Options(),
) {
    data class Options(val matchAllTexts: Boolean = false)
}
