// Handed to AuthenticationServiceProvider with the server source; the provider maps CloudServer to AuthenticationServer itself.
package com.motorola.api.authentication

class AuthenticationServerMapper
