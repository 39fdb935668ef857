// Handed to LenovoIDAuthDataSourceImpl with the Lenovo ID client; the data source builds its token results itself.
package com.motorola.api.lenovoidauth

class TokenMapper
