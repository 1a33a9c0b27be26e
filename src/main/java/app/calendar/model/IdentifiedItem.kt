/*
 * Base type for items told apart by a string id, which subclasses override.
 */
package app.calendar.model

abstract class IdentifiedItem(open val id: String)
