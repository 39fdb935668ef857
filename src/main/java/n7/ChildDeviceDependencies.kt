// What the child-device tutorial injects to build its hint pages; the pages need nothing from it but its scope.
package n7

class ChildDeviceDependencies
