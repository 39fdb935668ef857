// The space session's part in the app's launch: SpaceManager starts following the started space when the Application initializes it.
package sa

import com.motorola.spaces.entrypoints.ApplicationInitializer

interface SpaceLifecycle : ApplicationInitializer
