/*
 * Declares two Room operations on TestTable: insert one row, and read every row into a list.
 */
package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TestDao {

    @Insert
    void insert(TestTable testTable);

    @Query("SELECT * FROM testtable")
    List<TestTable> getAll();
}
