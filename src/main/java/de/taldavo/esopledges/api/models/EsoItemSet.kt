/*
 * Room entity keyed by a caller-supplied id; every other column is nullable, and the setBonuses
 * list needs a type converter.
 */
package de.taldavo.esopledges.api.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ESOSetItems")
data class EsoItemSet(
    @PrimaryKey
    val id: Long,
    val title: String?,
    val subTitle: String?,
    val armorType: String?,
    val setBonuses: List<String>?,
    val dungeonOrArea:String?,
    val whoDropsWhat:String?
)
