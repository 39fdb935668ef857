// Registered by apiModule as a factory; nothing asks it to map anything yet.
package com.motorola.api.familyhub.mapper

class ProductMapper
