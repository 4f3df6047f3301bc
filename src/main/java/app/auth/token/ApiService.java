/*
 * Declares the two backend POST endpoints for Retrofit, each sending its single argument as the
 * request body.
 */
package app.auth.token;

import androidx.lifecycle.LiveData;

import app.resource.Resource;

import de.taldavo.esopledges.api.models.ApiPledges;
import de.taldavo.esopledges.api.models.GApiResponse;
import de.taldavo.esopledges.api.models.PledgeRequestBody;
import de.taldavo.esopledges.api.models.VerifyPurchaseRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's endpoints; each answer arrives as a Resource through ResourceCallAdapterFactory.
 */
public interface ApiService {
    /**
     * The path is relative to the Retrofit base URL, and the request starts as soon as this method
     * is called.
     */
    @POST("pledges")
    LiveData<Resource<ApiPledges>> getPledges(@Body PledgeRequestBody body);

    @POST("verifyPurchase")
    LiveData<Resource<GApiResponse>> verifyPurchase(@Body VerifyPurchaseRequest request);
}
