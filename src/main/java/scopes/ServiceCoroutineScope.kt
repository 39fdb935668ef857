// The coroutine scope of a service's jobs.
package scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ServiceCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope
