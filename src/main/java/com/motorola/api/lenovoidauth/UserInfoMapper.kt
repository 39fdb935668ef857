// Handed to LenovoIDAuthDataSourceImpl with the Lenovo ID client; the data source builds its user-info results itself.
package com.motorola.api.lenovoidauth

class UserInfoMapper
