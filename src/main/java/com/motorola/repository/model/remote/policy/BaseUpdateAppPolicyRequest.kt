// A change of a member's app policy: the apps to allow, or the apps to block.
package com.motorola.repository.model.remote.policy

sealed class BaseUpdateAppPolicyRequest(val packageNames: List<String>)

class UpdateAllowedAppPolicyRequest(packageNames: List<String>) : BaseUpdateAppPolicyRequest(packageNames)

class UpdateBlockedAppPolicyRequest(packageNames: List<String>) : BaseUpdateAppPolicyRequest(packageNames)
