/*
 * Wraps the single integer purchase state read from an API response.
 */
package de.taldavo.esopledges.api.models

data class GApiResponse(
    val purchaseState: Int
)
