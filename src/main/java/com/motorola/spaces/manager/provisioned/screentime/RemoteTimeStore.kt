// Where the provisioned countdown stores the screen time used today.
package com.motorola.spaces.manager.provisioned.screentime

import com.motorola.spaces.manager.provisioned.UsageRepository

class RemoteTimeStore(val timeRepository: UsageRepository)
