package com.motorola.spaces.presentation.ui.family.time.app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Salva o tempo de tela do app selecionado, se houver um.
 */
internal class ManageAppTimeViewModelSaveClosure(
    val viewModel: ManageAppTimeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedApp?.let { viewModel.saveAppScreenTime(appItem = it) }
    }
}
