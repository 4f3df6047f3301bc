package app.resource;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    public final f.m.o<Resource<ResultType>> result = new f.m.o<>();

    /**
     * Publishes LOADING before attaching the source so observers never see an empty result before
     * the first emission.
     */
    public NetworkBoundResource() {
        this.result.l(new Resource<>(Status.LOADING, null, null));
        LiveData<ResultType> dbSource = createSource();
        this.result.m(dbSource, new InitialSourceObserver(this, dbSource));
    }

    public abstract LiveData<ResultType> createSource();

    /**
     * Skips publishing when the new Resource equals the current one, so observers are not notified
     * of duplicates.
     */
    public final void setResult(Resource<? extends ResultType> resource) {
        if (!Intrinsics.areEqual(this.result.d(), resource)) {
            this.result.l((Resource<ResultType>) resource);
        }
    }
}
