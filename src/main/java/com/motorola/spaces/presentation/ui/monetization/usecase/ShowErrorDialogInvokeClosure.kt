package com.motorola.spaces.presentation.ui.monetization.usecase

// Callback for the error dialog that does nothing.
internal class ShowErrorDialogInvokeClosure : () -> Unit {
	public override operator fun invoke() {
	}
}
