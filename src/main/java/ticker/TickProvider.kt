// The clock home refreshes on (HomeViewModel.tickFlow): a ticker that emits the current time once a minute.
package ticker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TickProvider {
    val ticker = Ticker(60_000L)
}

class Ticker(private val periodMillis: Long) {
    fun ticks(): Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(periodMillis)
        }
    }
}
