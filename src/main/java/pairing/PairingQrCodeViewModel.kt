// The pairing screen's ViewModel under the name PairingQRCodeFragment imports: the managed-member QR ViewModel.
package pairing

typealias PairingQrCodeViewModel = com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.GenerateQRAndroidViewModel
