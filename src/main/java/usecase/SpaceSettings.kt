// The space settings the edit-space view model is given (it calls no member of them yet).
package usecase

typealias SpaceSettings = ub.SettingsStore
