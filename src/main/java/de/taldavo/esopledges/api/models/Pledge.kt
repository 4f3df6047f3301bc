/*
 * Room entity for one pledge: generatedId is the local primary key, separate from the nullable id
 * taken from the API, and passing null lets Room assign it on insert. The list of possible item
 * sets needs a type converter to be stored in a column.
 */
package de.taldavo.esopledges.api.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pledge_table")
data class Pledge(
    @PrimaryKey(autoGenerate = true) val generatedId:Long?,
    val id: Long?,
    val title: String,
    val titlePC:String?,
    val subTitle: String?,
    val questGiver: String,
    val melriRex: String?,
    val melriRexBoni: String?,
    val pc: Boolean?,
    val console: Boolean?,
    val questText:String?,
    val hardMode: String?,
    val startTime: String?,
    val endTime: String?,
    val completed:Boolean?,
    val listOfPossibleSets:List<EsoItemSet>?
)
