// The suggestion mapper PlacesRepositoryImpl is given (its suggestions are mapped in place).
package com.motorola.repository.repository

class SuggestionMapper
