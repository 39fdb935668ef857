// The spaces store the check-in counters read the number of spaces from.
package checkin

import com.motorola.spaces.domain.repository.SpacesRepository

class CheckinEventSource(val repository: SpacesRepository)
