/*
 * I/O exception type with no fields or messages of its own.
 */
package com.motorola.spaces.core.exception;

import java.io.IOException;

public final class NoInternetException extends IOException {
}
