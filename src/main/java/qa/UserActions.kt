// The user actions GetIsUserActive counts, grouped by what they touch.
package qa

enum class LocationAction { Shared, Viewed }

enum class PolicyAction { Changed, Viewed }

enum class ScreenTimeAction { Viewed }

enum class AppUsageAction { Viewed }

enum class MemberAction { Invited }
