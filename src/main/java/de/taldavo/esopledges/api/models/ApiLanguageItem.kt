/*
 * Groups one language's pledges inside the pledges payload; id may be null.
 */
package de.taldavo.esopledges.api.models

data class ApiLanguageItem(
    val id: Long?,
    val language: String,
    val pledges:List<Pledge>
    )
