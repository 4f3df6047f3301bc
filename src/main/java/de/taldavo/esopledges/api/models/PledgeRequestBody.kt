/*
 * Mutable request payload pairing a signature string with a numeric request version.
 */
package de.taldavo.esopledges.api.models

data class PledgeRequestBody(
    var signature: String,
    var requestVersion: Long
)
