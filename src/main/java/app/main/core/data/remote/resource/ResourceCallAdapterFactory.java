/*
 * Adapts Retrofit calls into LiveData that receives exactly one Resource per call. get checks the
 * declared return type one layer at a time. adapt enqueues the call and returns the LiveData at
 * once, before any answer has arrived.
 */
package app.main.core.data.remote.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;
import app.resource.Status;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs calls declared as LiveData<Resource<T>>: SUCCESS with the body, ERROR with the message on
 * an HTTP error or a failure. Other return types are left to the next factory.
 */
public final class ResourceCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next factory; a raw LiveData without a type
        // argument is refused here.
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type resourceType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resourceType) != Resource.class || !(resourceType instanceof ParameterizedType)) {
            return null;
        }
        // The type inside Resource becomes the response type, so the converter parses the body
        // straight into it; for LiveData<Resource<ApiPledges>> that is ApiPledges.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) resourceType);
        return new CallAdapter<Object, LiveData<Resource<Object>>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<Resource<Object>> adapt(Call<Object> call) {
                MutableLiveData<Resource<Object>> liveData = new MutableLiveData<>();
                // Each adapted Call is enqueued once, so the request runs even if nobody observes
                // the LiveData.
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Any 2xx code counts as success, and its body may be null; a 404, for
                        // example, gives ERROR with the HTTP reason phrase.
                        liveData.postValue(response.isSuccessful() ? new Resource<>(Status.SUCCESS, response.body(), null) : new Resource<>(Status.ERROR, null, response.message()));
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                        // Covers network and conversion failures; the message itself may be null.
                        liveData.postValue(new Resource<>(Status.ERROR, null, throwable.getMessage()));
                    }
                });
                return liveData;
            }
        };
    }
}
