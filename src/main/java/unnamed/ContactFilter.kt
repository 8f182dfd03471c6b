/*
 * invoke returns true when the contact, or its value, is null or empty.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ContactUs

/** Drops contacts that have no value to show. */
class ContactFilter(val kind: Int) {
    fun invoke(contact: ContactUs?): Boolean = contact?.value.isNullOrEmpty()
}
