/*
 * Provides one process-wide Room database file, online_test_db, that holds TestTable and is
 * reached through testDao().
 */
package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's local test store. Room builds AppDatabase_Impl, which hands out TestDao_Impl. */
@Database(entities = TestTable.class, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract TestDao testDao();

    /**
     * Synchronized, so concurrent first calls build a single instance. Building from the
     * application context keeps the database from holding an activity.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "online_test_db").build();
        }
        return instance;
    }
}
