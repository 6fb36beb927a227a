/*
 * Implements AppDatabase's schema and setup for Room. It creates or drops TestTable and writes the
 * schema identity that Room checks on each open. It also registers TestTable with the invalidation
 * tracker and creates one TestDao on first request.
 */
package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the form Room 2.2.5's processor generates (no annotation processor runs here),
 * without the Room callbacks the app doesn't register. The identity hash is the MD5 of the CREATE TABLE below: it changes with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Volatile, so the double-checked creation in testDao hands other threads a fully built DAO.
    private volatile TestDao _testDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version and must equal the version in
        // AppDatabase's @Database annotation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names and order follow TestTable's fields. Only id is NOT NULL; every
                // other column is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TestTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_id` TEXT, `test_name` TEXT, `subject` TEXT, `standard` TEXT, `standard_id` TEXT, `section` TEXT, `section_id` TEXT, `date` TEXT, `time` TEXT, `question_count` TEXT, `max_mark` TEXT, `duration` TEXT, `exam_type` TEXT, `instruction` TEXT, `result_display` TEXT, `user_type` TEXT, `expiry_date` TEXT, `publish_date` TEXT, `start_date` TEXT, `end_date` TEXT, `is_shuffle` TEXT, `result` TEXT, `is_completed` TEXT, `status` TEXT, `result_type` TEXT)");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                // RoomOpenHelper compares this stored hash with the one passed to its constructor
                // on each open and throws if they differ, so both copies must change together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56d9600331be7a70c2951f453ffa1593')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `TestTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Runs on every open, not only the first. It keeps the open database and starts
                // change tracking on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        }, "56d9600331be7a70c2951f453ffa1593");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only TestTable is tracked, so observers are told about writes to that table alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestTable");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // which AppDatabase's builder does not.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is always ended in finally, so a failed delete rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TestTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public TestDao testDao() {
        if (_testDao != null) {
            return _testDao;
        } else {
            synchronized (this) {
                if (_testDao == null) {
                    _testDao = new TestDao_Impl(this);
                }
                return _testDao;
            }
        }
    }
}
