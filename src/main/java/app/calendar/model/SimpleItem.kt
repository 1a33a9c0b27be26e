/*
 * An item carrying only an id, which defaults to a decoded string.
 */
package app.calendar.model

import obfuse.NPStringFog

data class SimpleItem(
    override val id: String = NPStringFog.decode("")
) : IdentifiedItem(id)
