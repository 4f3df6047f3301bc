/*
 * Immutable request payload pairing a signature string with a token string.
 */
package de.taldavo.esopledges.api.models

data class VerifyPurchaseRequest(
    val signature: String,
    val token: String
)
