/*
 * Storage contract for the cached pledges record: count, read, observe and save.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.taldavo.esopledges.api.models.ApiPledges;

public interface PledgesDao {
    int getCount();

    ApiPledges getPledges();

    LiveData<ApiPledges> observePledges();

    void savePledges(ApiPledges apiPledges);
}
