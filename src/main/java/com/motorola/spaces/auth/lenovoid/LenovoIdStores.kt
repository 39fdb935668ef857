// Further constructor arguments of LenovoIDClientImpl (resolved from Koin); the client keeps its session itself.
package com.motorola.spaces.auth.lenovoid

class LenovoIdSessionStore

class LenovoIdCallbacks

class LenovoIdConfig
