// The base URL of the location server for the chosen cloud server; LocationServiceProvider asks it.
package com.motorola.api.location

import com.motorola.api.metrics.BaseUrlProvider

interface LocationConfig : BaseUrlProvider
