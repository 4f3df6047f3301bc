/*
 * Builds the Room database for the AppDatabase single, using the Android context the Koin
 * application was started with.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import de.taldavo.esopledges.database.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = ModuleExtKt.androidContext(scope);
        // Room stores the database in a file named app_db. Because the bean is a single, this
        // builder runs once per Koin container.
        return Room.databaseBuilder(context, AppDatabase.class, "app_db").build();
    }
}
