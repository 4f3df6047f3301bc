/*
 * Wraps raw source values in resources with no message, so even a null value arrives as SUCCESS
 * with null data.
 */
package app.resource;

import androidx.lifecycle.Observer;

/**
 * Publishes each value of the attached source as SUCCESS.
 */
public final class ResourceSourceObserver implements Observer {
    public final NetworkBoundResource resource;

    public ResourceSourceObserver(NetworkBoundResource networkBoundResource) {
        this.resource = networkBoundResource;
    }

    @Override
    public final void onChanged(Object data) {
        this.resource.setResult(new Resource<>(Status.SUCCESS, data, null));
    }
}
