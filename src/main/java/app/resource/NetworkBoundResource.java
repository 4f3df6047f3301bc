/*
 * Exposes a database-backed load as Resource values in result. The constructor publishes LOADING
 * and hands the first createSource LiveData to InitialSourceObserver, which decides what comes
 * next. Subclasses supply the database source, the network call and the save step. Every value set
 * by the code here goes through setResult, which drops values equal to the current one.
 */
package app.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource() {
        // createSource is called from this constructor, before any subclass constructor body runs,
        // so subclass fields are not yet initialised when it executes.
        this.result.setValue(new Resource<>(Status.LOADING, null, null));
        LiveData<ResultType> dbSource = createSource();
        this.result.addSource(dbSource, new InitialSourceObserver(this, dbSource));
    }

    public abstract LiveData<ResultType> createSource();

    public abstract LiveData<Resource<RequestType>> createCall(ResultType data);

    public abstract void saveCallResult(RequestType item);

    /**
     * Asks the backend. Its answer is saved off the main thread, then ReattachSourceContinuation
     * attaches the database again on the main thread, as SUCCESS; on an error the database's data
     * comes back as ERROR with the message.
     */
    public final void fetchFromNetwork(LiveData<ResultType> dbSource, ResultType data) {
        LiveData<Resource<RequestType>> apiResponse = createCall(data);
        this.result.addSource(apiResponse, response -> {
            // The response source is removed on its first emission, so each fetch handles exactly
            // one answer.
            this.result.removeSource(apiResponse);
            if (response.status == Status.SUCCESS) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    saveCallResult(response.data);
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReattachSourceContinuation(this, null));
                    return Unit.INSTANCE;
                });
            } else {
                // dbSource is added again here. Each later database emission becomes a new ERROR
                // resource carrying the same response message.
                this.result.addSource(dbSource, newData -> setResult(new Resource<>(Status.ERROR, newData, response.message)));
            }
        });
    }

    public final void setResult(Resource<? extends ResultType> resource) {
        if (!Intrinsics.areEqual(this.result.getValue(), resource)) {
            this.result.setValue((Resource<ResultType>) resource);
        }
    }
}
