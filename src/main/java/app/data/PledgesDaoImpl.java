/*
 * Room-style data access for the ApiPledges table, which stores each record as an id column plus a
 * languages column holding the language list as JSON. Writes go through the insertion adapter and
 * the shared delete statement built in the constructor. savePledges wraps deleteAll and
 * insertPledges in one outer transaction, so the table is replaced as a whole. Reads select all
 * rows, take only the first row and turn the JSON back into a list through LanguageConverter.
 * getPledges does this once; observePledges does it on each table invalidation.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import de.taldavo.esopledges.api.models.ApiLanguageItem;
import de.taldavo.esopledges.api.models.ApiPledges;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class PledgesDaoImpl implements PledgesDao {
    public final RoomDatabase database;
    /**
     * Shared statement reused across calls; each acquire must be matched by a release, which
     * deleteAll does on both the success and failure paths.
     */
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<ApiPledges> insertionAdapter;
    public final LanguageConverter languageConverter;

    public PledgesDaoImpl(RoomDatabase database) {
        this.languageConverter = new LanguageConverter();
        this.database = database;
        // Binds column 1 to the id or NULL, and column 2 to the languages list serialised as a
        // JSON string.
        this.insertionAdapter = new EntityInsertionAdapter<ApiPledges>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ApiPledges o) {
                ApiPledges pledges = (ApiPledges) o;
                if (pledges.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pledges.getId());
                }
                LanguageConverter converter = PledgesDaoImpl.this.languageConverter;
                List<ApiLanguageItem> languages = pledges.getLanguages();
                Objects.requireNonNull(converter);
                Gson gson = new Gson();
                String json;
                // A null list is written as the JSON null literal rather than a SQL NULL; reading
                // it back through parseLanguages gives an empty list.
                if (languages == null) {
                    JsonNull nullElement = JsonNull.INSTANCE;
                    StringWriter writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.toJson(nullElement, gson.newJsonWriter(writer));
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    }
                    json = writer.toString();
                } else {
                    // Serialises using the list's runtime class; for example, a two-item list
                    // becomes a JSON array string with two elements.
                    Class languagesClass = languages.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.toJson(languages, languagesClass, gson.newJsonWriter(writer));
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    }
                    json = writer.toString();
                }
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
            }

            @Override
            public String createQuery() {
                // With REPLACE, inserting a record whose id already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `ApiPledges` (`id`,`languages`) VALUES (?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM apipledges";
            }
        };
    }

    /**
     * Removes every row inside its own transaction; when called from savePledges, that transaction
     * nests inside the outer one.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteStatement;
        // Unlock the shared statement if it was the cached one
        sharedStatement.release(statement);
    }

    /**
     * Returns null on an empty table; with several rows, only the first one the cursor returns is
     * read. Example: one row with id 5 and a NULL languages column gives ApiPledges(5, empty
     * list).
     */
    @Override
    public ApiPledges getPledges() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apipledges", 0);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages");
            ApiPledges apiPledges = null;
            String string = null;
            if (cursor.moveToFirst()) {
                // The id column is checked for NULL first, so a NULL id stays a null Long instead
                // of being read as a number.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                if (!cursor.isNull(languagesIndex)) {
                    string = cursor.getString(languagesIndex);
                }
                apiPledges = new ApiPledges(id, this.languageConverter.parseLanguages(string));
            }
            return apiPledges;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM apipledges", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Reads the single count column; a cursor with no row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds a LiveData that reruns the select whenever the apipledges table is invalidated, so
     * each savePledges gives observers a fresh value. The query is acquired once and shared by
     * every recompute, so it is released only when the callable is finalised. The false flag means
     * the compute does not run inside a transaction.
     */
    @Override
    public LiveData<ApiPledges> observePledges() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apipledges", 0);
        InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
        // Every table name is checked against known tables first (by createLiveData below), so a
        // bad name fails here and not on first observe.
        String[] tableNames = new String[]{"apipledges"};
        Callable<ApiPledges> computeFunction = new Callable<ApiPledges>() {
            @Override
            public ApiPledges call() {
                RoomDatabase db = PledgesDaoImpl.this.database;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages");
                    ApiPledges apiPledges = null;
                    String string = null;
                    // Same first-row mapping as getPledges, so an emptied table emits null.
                    if (cursor.moveToFirst()) {
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        if (!cursor.isNull(languagesIndex)) {
                            string = cursor.getString(languagesIndex);
                        }
                        apiPledges = new ApiPledges(id, PledgesDaoImpl.this.languageConverter.parseLanguages(string));
                    }
                    return apiPledges;
                } finally {
                    // Only the cursor is closed here; the query must stay alive for the next
                    // recompute.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        };
        return invalidationTracker.createLiveData(tableNames, false, computeFunction);
    }

    /**
     * Inserts in a transaction that joins the caller's when one is open, as in savePledges.
     */
    public void insertPledges(ApiPledges apiPledges) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            EntityInsertionAdapter<ApiPledges> adapter = this.insertionAdapter;
            adapter.insert(apiPledges);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Must run off the main thread, as assertNotMainThread checks. If insertPledges throws after
     * deleteAll, the outer transaction ends unsuccessful and the delete is rolled back too, so a
     * failed save does not leave the table empty.
     */
    @Override
    public void savePledges(ApiPledges apiPledges) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            Intrinsics.checkNotNullParameter(this, "this");
            Intrinsics.checkNotNullParameter(apiPledges, "pledges");
            deleteAll();
            insertPledges(apiPledges);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
