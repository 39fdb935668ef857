/*
 * Suspend lambda body that ignores its scope; it refreshes the view model's home screen grids
 * first, then rechecks its wallpapers.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class CreateSpaceViewModelLoadPersonalizeOptionsClosure(
    private val viewModel: CreateSpaceViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshHomeScreenGrids()
        viewModel.checkWallpapers()
    }
}
