package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import de.taldavo.esopledges.api.models.ApiLanguageItem;
import de.taldavo.esopledges.api.models.ApiPledges;

import f.q.e_2;
import f.q.i_2;
import f.q.k_2;
import f.q.m_2;
import f.q.n;
import f.q.p;
import f.s.a.f_2;

import g.b.b.r;
import g.b.b.s;

import i.s.c.h_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Room-style DAO that stores pledges as one row: id plus languages serialised as JSON text.
 */
public final class PledgesDaoImpl implements PledgesDao {
    public final k_2 database;
    public final p deleteStatement;
    public final e_2<ApiPledges> insertionAdapter;
    public final LanguageConverter languageConverter;

    public PledgesDaoImpl(k_2 database) {
        this.languageConverter = new LanguageConverter();
        this.database = database;
        // Binds id to column 1 (NULL when absent) and the languages list as JSON to column 2.
        this.insertionAdapter = new e_2(database) {
            @Override
            public void e(f_2 statement, Object o) {
                ApiPledges pledges = (ApiPledges) o;
                if (pledges.getId() == null) {
                    statement.O(1);
                } else {
                    statement.z(1, pledges.getId());
                }
                LanguageConverter converter = PledgesDaoImpl.this.languageConverter;
                List<ApiLanguageItem> languages = pledges.getLanguages();
                Objects.requireNonNull(converter);
                g.b.b.k_2 gson = new g.b.b.k_2();
                String json;
                // A null languages list is written as the JSON null element, not as SQL NULL, so
                // reads get back the text "null".
                if (languages == null) {
                    s nullElement = s.a;
                    StringWriter writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.f(nullElement, gson.e(writer));
                    } catch (IOException exception) {
                        throw new r(exception);
                    }
                    json = writer.toString();
                } else {
                    // Serialised with the list's runtime class, so the element type comes from the
                    // list instance itself.
                    Class languagesClass = languages.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.g(languages, languagesClass, gson.e(writer));
                    } catch (IOException exception) {
                        throw new r(exception);
                    }
                    json = writer.toString();
                }
                if (json == null) {
                    statement.O(2);
                } else {
                    statement.x(2, json);
                }
            }

            @Override
            public String c() {
                // INSERT OR REPLACE: a row with the same id is overwritten instead of failing.
                return "INSERT OR REPLACE INTO `ApiPledges` (`id`,`languages`) VALUES (?,?)";
            }
        };
        this.deleteStatement = new p(database) {
            @Override
            public String c() {
                return "DELETE FROM apipledges";
            }
        };
    }

    /**
     * Deletes every row inside its own transaction; on failure the statement is released before
     * rethrowing.
     */
    public void deleteAll() {
        this.database.b();
        f_2 statement = this.deleteStatement.a();
        k_2 db = this.database;
        db.a();
        db.g();
        try {
            statement.F();
            this.database.k();
        } catch (Throwable throwable) {
            this.database.h();
            this.deleteStatement.d(statement);
            throw throwable;
        }
        this.database.h();
        p sharedStatement = this.deleteStatement;
        // Unlock the shared statement if it was the cached one
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    /**
     * Returns only the first row, or null when the table is empty; a NULL languages column parses
     * to an empty list.
     */
    @Override
    public ApiPledges getPledges() {
        m_2 query = m_2.k("SELECT * FROM apipledges", 0);
        this.database.b();
        k_2 db = this.database;
        Cursor cursor = f.q.s.b.a(db, query, false, null);
        try {
            int idIndex = f.p.a.e(cursor, "id");
            int languagesIndex = f.p.a.e(cursor, "languages");
            ApiPledges apiPledges = null;
            String string = null;
            if (cursor.moveToFirst()) {
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                if (!cursor.isNull(languagesIndex)) {
                    string = cursor.getString(languagesIndex);
                }
                apiPledges = new ApiPledges(id, this.languageConverter.parseLanguages(string));
            }
            return apiPledges;
        } finally {
            cursor.close();
            query.l();
        }
    }

    /**
     * Returns 0 if the count query yields no row.
     */
    @Override
    public int getCount() {
        m_2 query = m_2.k("SELECT COUNT(*) FROM apipledges", 0);
        this.database.b();
        Cursor cursor = f.q.s.b.a(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.l();
        }
    }

    /**
     * Returns live data that re-runs the query whenever the apipledges table changes.
     */
    @Override
    public LiveData<ApiPledges> observePledges() {
        final m_2 query = m_2.k("SELECT * FROM apipledges", 0);
        i_2 invalidationTracker = this.database.e;
        // Every table name is checked against known tables first, so a bad name fails here and not
        // on first observe.
        String[] tableNames = invalidationTracker.d(new String[]{"apipledges"});
        for (String str : tableNames) {
            if (!invalidationTracker.a_4.containsKey(str.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException(g.a.b.a.a.m("There is no table with name ", str));
            }
        }
        Callable<ApiPledges> computeFunction = new Callable<ApiPledges>() {
            @Override
            public ApiPledges call() {
                k_2 db = PledgesDaoImpl.this.database;
                Cursor cursor = f.q.s.b.a(db, query, false, null);
                try {
                    int idIndex = f.p.a.e(cursor, "id");
                    int languagesIndex = f.p.a.e(cursor, "languages");
                    ApiPledges apiPledges = null;
                    String string = null;
                    if (cursor.moveToFirst()) {
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        if (!cursor.isNull(languagesIndex)) {
                            string = cursor.getString(languagesIndex);
                        }
                        apiPledges = new ApiPledges(id, PledgesDaoImpl.this.languageConverter.parseLanguages(string));
                    }
                    return apiPledges;
                } finally {
                    cursor.close();
                }
            }

            // The query is released only when the callable is finalised, because it is re-run on
            // each invalidation.
            @Override
            public void finalize() {
                query.l();
            }
        };
        f.q.h_2 liveDataContainer = invalidationTracker.i;
        Objects.requireNonNull(liveDataContainer);
        return new n<>(liveDataContainer.b, liveDataContainer, false, computeFunction, tableNames);
    }

    /**
     * Inserts or replaces one record in a transaction; the adapter's statement is released on
     * failure before rethrowing.
     */
    public void insertPledges(ApiPledges apiPledges) {
        this.database.b();
        k_2 db = this.database;
        db.a();
        db.g();
        try {
            e_2<ApiPledges> adapter = this.insertionAdapter;
            f_2 statement = adapter.a();
            try {
                adapter.e(statement, apiPledges);
                statement.b0();
            } catch (Throwable throwable) {
                adapter.d(statement);
                throw throwable;
            }
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            this.database.k();
        } finally {
            this.database.h();
        }
    }

    /**
     * Delete then insert run inside one outer transaction, so observers never see the table empty
     * between them and a failed insert rolls back the delete.
     */
    @Override
    public void savePledges(ApiPledges apiPledges) {
        k_2 db = this.database;
        db.a();
        db.g();
        try {
            h_2.e(this, "this");
            h_2.e(apiPledges, "pledges");
            deleteAll();
            insertPledges(apiPledges);
            this.database.k();
        } finally {
            this.database.h();
        }
    }
}
