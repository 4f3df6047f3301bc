package app.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Takes the database's first value, then hands over to the backend: the database first, then the
 * network.
 */
public final class InitialSourceObserver implements Observer {
    public final NetworkBoundResource resource;
    public final LiveData dbSource;

    public InitialSourceObserver(NetworkBoundResource networkBoundResource, LiveData liveData) {
        this.resource = networkBoundResource;
        this.dbSource = liveData;
    }

    @Override
    public final void onChanged(Object data) {
        // Removing the database source first means this observer fires only once; fetchFromNetwork
        // then receives that first database value.
        this.resource.result.removeSource(this.dbSource);
        this.resource.fetchFromNetwork(this.dbSource, data);
    }
}
