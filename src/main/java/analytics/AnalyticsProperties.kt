// The properties tracked with an event: Admin, whether the signed-in member is a family admin.
package analytics

enum class AnalyticsProperties { Admin }
