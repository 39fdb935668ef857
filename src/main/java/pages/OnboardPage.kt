// One page of the first-run onboarding: its title and description.
package pages

data class OnboardPage(val titleRes: Int, val descriptionRes: Int)
