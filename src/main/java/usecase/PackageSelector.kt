// The installed apps the edit-space view model is given (it calls no member of them yet).
package usecase

import com.motorola.spaces.core.providers.PackagesProvider

internal typealias PackageSelector = PackagesProvider
