// When the started space's timer started (-1: no session runs), and which space it is; read by SpaceManager and the clock widget.
package ub

class CheckinRepository(private val dataSource: SpaceDataSource) {
    fun getStartTime(): Long = dataSource.startTime

    fun setStartTime(time: Long) {
        dataSource.startTime = time
    }

    fun getCurrentSpaceId(): Long = dataSource.spaceId
}
