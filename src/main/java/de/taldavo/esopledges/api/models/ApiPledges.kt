/*
 * Top-level pledges payload: an optional id plus a possibly null list of per-language entries.
 */
package de.taldavo.esopledges.api.models

data class ApiPledges(
        val id: Long?,
        val languages: List<ApiLanguageItem>?
    )
