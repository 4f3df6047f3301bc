package de.taldavo.esopledges.database;

import androidx.room.RoomDatabase;

import app.data.PledgesDao;

/**
 * Room database holding the pledge tables.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * The only DAO here; callers get pledge access through this method.
     */
    public abstract PledgesDao pledgeDao();
}
