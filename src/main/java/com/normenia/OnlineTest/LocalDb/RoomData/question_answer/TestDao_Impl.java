/*
 * Maps TestTable objects to and from the SQLite table `TestTable` through Room. insert binds the
 * fields of one object to a 26-parameter INSERT inside its own transaction, and getAll reads every
 * row back into a new list of TestTable objects. Both methods use the RoomDatabase passed to the
 * constructor, and the insertion adapter built there prepares its statement against that same
 * database. The column order in createQuery, the bind indexes in bind and the column names looked
 * up in getAll must stay in step. Adding or reordering a column means changing all three places.
 */
package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TestDao for one RoomDatabase and holds no row data of its own, only the database and
 * a reusable insertion adapter.
 */
public final class TestDao_Impl implements TestDao {
    /**
     * Database that every query and transaction here runs on; it is set once, in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Adapter that holds the INSERT statement and calls bind for each entity handed to insert.
     */
    private final EntityInsertionAdapter<TestTable> __insertionAdapterOfTestTable;

    /**
     * Builds the insertion adapter against __db so that every later insert call can reuse it.
     */
    public TestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTestTable = new EntityInsertionAdapter<TestTable>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict such as a duplicate key stops the statement
                // and throws. That exception reaches insert before setTransactionSuccessful, so
                // the transaction is not marked successful. nullif(?, 0) stores NULL instead of 0
                // in id: an object whose getTst_id() returns 0 is written with a NULL id, not an
                // explicit 0.
                return "INSERT OR ABORT INTO `TestTable` (`id`,`test_id`,`test_name`,`subject`,`standard`,`standard_id`,`section`,`section_id`,`date`,`time`,`question_count`,`max_mark`,`duration`,`exam_type`,`instruction`,`result_display`,`user_type`,`expiry_date`,`publish_date`,`start_date`,`end_date`,`is_shuffle`,`result`,`is_completed`,`status`,`result_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TestTable value) {
                // id is always bound as a number; the SQL's nullif, not this code, turns a value
                // of 0 into NULL.
                stmt.bindLong(1, value.getTst_id());
                if (value.getTest_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTest_id());
                }
                if (value.getTest_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTest_name());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubject());
                }
                if (value.getStandard() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStandard());
                }
                if (value.getStandard_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStandard_id());
                }
                if (value.getSection() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSection());
                }
                if (value.getSection_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSection_id());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTime());
                }
                // Counts, marks and durations are bound as text like every other column after id,
                // so the stored value is whatever string the object holds.
                if (value.getQuestion_count() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getQuestion_count());
                }
                if (value.getMax_mark() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMax_mark());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDuration());
                }
                if (value.getExam_type() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExam_type());
                }
                if (value.getInstruction() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInstruction());
                }
                if (value.getResult_display() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getResult_display());
                }
                if (value.getUser_type() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUser_type());
                }
                if (value.getExpiry_date() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getExpiry_date());
                }
                if (value.getPublish_date() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPublish_date());
                }
                if (value.getStart_date() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStart_date());
                }
                if (value.getEnd_date() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEnd_date());
                }
                // Flag-like values such as shuffle, completion and status are also kept as
                // strings, not as booleans or numbers.
                if (value.getIs_shuffle() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getIs_shuffle());
                }
                if (value.getResult() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getResult());
                }
                if (value.getIs_completed() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getIs_completed());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getStatus());
                }
                if (value.getResult_type() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getResult_type());
                }
            }
        };
    }

    @Override
    public void insert(TestTable testTable) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTestTable.insert(testTable);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction opened above is always closed.
            __db.endTransaction();
        }
    }

    @Override
    public List<TestTable> getAll() {
        // SQLite table names are case-insensitive, so `testtable` names the same table the INSERT
        // writes as `TestTable`.
        final String _sql = "SELECT * FROM testtable";
        // Takes a pooled query object with zero bind arguments; the finally block must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor without copying it into memory first, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name rather than by SELECT * position. Each lookup
            // throws if its column is absent, so a schema missing any of these 26 columns fails
            // here before any row is read.
            final int _cursorIndexOfTstId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
            final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "test_name");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
            final int _cursorIndexOfStandardId = CursorUtil.getColumnIndexOrThrow(_cursor, "standard_id");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
            final int _cursorIndexOfMaxMark = CursorUtil.getColumnIndexOrThrow(_cursor, "max_mark");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
            final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
            final int _cursorIndexOfResultDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "result_display");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfIsShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shuffle");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "result_type");
            // Sized from the row count so the list does not have to grow while it is filled.
            final List<TestTable> _result = new ArrayList<TestTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TestTable _item;
                final int _tmpTstId;
                // id is the only column read as a number; every other column is read with
                // getString, matching how bind stores them.
                _tmpTstId = _cursor.getInt(_cursorIndexOfTstId);
                // Each row becomes a new object made with the no-argument constructor and then
                // filled through setters, one column at a time.
                _item = new TestTable();
                _item.setTst_id(_tmpTstId);
                final String _tmpTest_id;
                _tmpTest_id = _cursor.getString(_cursorIndexOfTestId);
                _item.setTest_id(_tmpTest_id);
                final String _tmpTest_name;
                _tmpTest_name = _cursor.getString(_cursorIndexOfTestName);
                _item.setTest_name(_tmpTest_name);
                final String _tmpSubject;
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                _item.setSubject(_tmpSubject);
                final String _tmpStandard;
                _tmpStandard = _cursor.getString(_cursorIndexOfStandard);
                _item.setStandard(_tmpStandard);
                final String _tmpStandard_id;
                _tmpStandard_id = _cursor.getString(_cursorIndexOfStandardId);
                _item.setStandard_id(_tmpStandard_id);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                _item.setSection(_tmpSection);
                final String _tmpSection_id;
                _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
                _item.setSection_id(_tmpSection_id);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpQuestion_count;
                _tmpQuestion_count = _cursor.getString(_cursorIndexOfQuestionCount);
                _item.setQuestion_count(_tmpQuestion_count);
                final String _tmpMax_mark;
                _tmpMax_mark = _cursor.getString(_cursorIndexOfMaxMark);
                _item.setMax_mark(_tmpMax_mark);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpExam_type;
                _tmpExam_type = _cursor.getString(_cursorIndexOfExamType);
                _item.setExam_type(_tmpExam_type);
                final String _tmpInstruction;
                _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
                _item.setInstruction(_tmpInstruction);
                final String _tmpResult_display;
                _tmpResult_display = _cursor.getString(_cursorIndexOfResultDisplay);
                _item.setResult_display(_tmpResult_display);
                final String _tmpUser_type;
                _tmpUser_type = _cursor.getString(_cursorIndexOfUserType);
                _item.setUser_type(_tmpUser_type);
                final String _tmpExpiry_date;
                _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
                _item.setExpiry_date(_tmpExpiry_date);
                final String _tmpPublish_date;
                _tmpPublish_date = _cursor.getString(_cursorIndexOfPublishDate);
                _item.setPublish_date(_tmpPublish_date);
                final String _tmpStart_date;
                _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                _item.setStart_date(_tmpStart_date);
                final String _tmpEnd_date;
                _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                _item.setEnd_date(_tmpEnd_date);
                final String _tmpIs_shuffle;
                _tmpIs_shuffle = _cursor.getString(_cursorIndexOfIsShuffle);
                _item.setIs_shuffle(_tmpIs_shuffle);
                final String _tmpResult;
                _tmpResult = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmpResult);
                final String _tmpIs_completed;
                _tmpIs_completed = _cursor.getString(_cursorIndexOfIsCompleted);
                _item.setIs_completed(_tmpIs_completed);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpResult_type;
                _tmpResult_type = _cursor.getString(_cursorIndexOfResultType);
                _item.setResult_type(_tmpResult_type);
                // Rows are added in cursor order, one object per row.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally prevents leaks even when a
            // column lookup throws; the statement goes back to the pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }
}
