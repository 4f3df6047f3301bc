package app.main.core.storage.local;

import android.content.Context;

/**
 * The repository's local store, on the Android context.
 */
public final class LocalDataSource {
    public final Context context;

    /**
     * An activity context passed here is held for as long as this object.
     */
    public LocalDataSource(Context context) {
        this.context = context;
    }
}
