// Member rules as extensions, for the callers that ask the member itself.
package wb

import com.motorola.spaces.domain.model.AccountInfo

fun AccountInfo.isManaged(): Boolean = SpacesUtils.isManaged(this)
