/*
 * Module-internal pair of policy update operations, allow or deny.
 */
package com.motorola.spaces.domain.model.remote.policy

internal enum class PolicyUpdateOperation {
    ALLOW,
    DENY,
}
