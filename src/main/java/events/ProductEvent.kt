// Events of the plan screens: the plans of the catalogue loaded, or an error to show.
package events

import sh.PlanComparison

interface ProductEvent

class PlansLoadedEvent(val plans: List<PlanComparison>) : ProductEvent

class ErrorEvent(val error: String) : ProductEvent
