// Thrown by the HTTP client when the device has no network connection; the request helpers turn it into APIResult.ConnectionFailure.
package com.motorola.api.util

import java.io.IOException

class NoInternetConnectionException : IOException("No internet connection")
