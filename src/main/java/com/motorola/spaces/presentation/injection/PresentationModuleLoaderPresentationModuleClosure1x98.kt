package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.registration.joinfamily.qrscanner.QrScannerHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see QrScannerHandler
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x98 :
    ((Scope, ParametersHolder) -> QrScannerHandler) by ({ scope, _ ->
        QrScannerHandler(
            app = scope.get(),
            pairingRepository = scope.get(),
            sendPairingStatus = scope.get()
        )
    })
