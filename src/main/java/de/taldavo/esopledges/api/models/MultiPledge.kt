/*
 * Bundles the pledges that share one date, with a display date string.
 */
package de.taldavo.esopledges.api.models

data class MultiPledge(
        val mainDate:String,
        val dateString:String,
        val pledgeList:List<Pledge>
    ) {

    override fun toString(): String {
        // Needs at least three pledges, or get throws IndexOutOfBoundsException; entries after the
        // third are left out.
        return (dateString+"\n"+pledgeList.get(0).title+"\n"+pledgeList.get(1).title+"\n"+pledgeList.get(2).title)
    }
}
