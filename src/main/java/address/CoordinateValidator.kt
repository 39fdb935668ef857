// Checks map coordinates for the places screens; the selected-place screen only holds one.
package address

class CoordinateValidator
