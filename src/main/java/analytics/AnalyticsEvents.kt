// The events the app tracks: Group, the family dashboard showing a family.
package analytics

enum class AnalyticsEvents { Group }
