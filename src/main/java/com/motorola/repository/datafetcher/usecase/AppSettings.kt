// Settings handed to PremiumInfoFetcherImpl (registered as a factory); the fetcher reads none of them yet.
package com.motorola.repository.datafetcher.usecase

class AppSettings
