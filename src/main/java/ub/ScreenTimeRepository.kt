// The space timer's repository: the session whose time the manager ScreenTimeController counts.
package ub

class ScreenTimeRepository(val dataSource: SpaceDataSource)
