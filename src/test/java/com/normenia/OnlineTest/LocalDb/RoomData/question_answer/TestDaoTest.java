/*
 * Checks the Room data access object for test rows against the app's database under Robolectric.
 * Two inserts with id 0 come back from getAll with ids 1 and 2 and with every field as set. A
 * third insert that reuses id 1 fails with a constraint error, and the table keeps its two rows.
 * Every database call goes through one single-thread executor and is awaited with get, so each
 * step ends before the next one starts.
 */
package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class TestDaoTest {

    /**
     * Builds a row with a fixed duration and result type; the test inserts with id 0 and reads the
     * rows back with ids 1 and 2.
     */
    private static TestTable test(int id, String testId, String name) {
        TestTable t = new TestTable();
        t.setTst_id(id);
        t.setTest_id(testId);
        t.setTest_name(name);
        t.setDuration("30");
        t.setResult_type("marks");
        return t;
    }

    @Test
    public void insertGivesNewIdsGetAllReadsThemBackAndATakenIdLeavesTheTableAsItWas() throws Exception {
        TestDao dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).testDao();
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        io.submit(() -> {
            dao.insert(test(0, "1", "Algebra Quiz"));
            dao.insert(test(0, "2", "Motion Test"));
        }).get();
        List<TestTable> all = io.submit(dao::getAll).get();
        assertEquals(2, all.size());
        assertEquals(1, all.get(0).getTst_id());
        assertEquals("1", all.get(0).getTest_id());
        assertEquals("Algebra Quiz", all.get(0).getTest_name());
        assertEquals("30", all.get(0).getDuration());
        assertEquals("marks", all.get(0).getResult_type());
        assertNull(all.get(0).getSubject());
        assertEquals(2, all.get(1).getTst_id());
        assertEquals("Motion Test", all.get(1).getTest_name());

        // The insert runs on the executor thread, so its failure arrives wrapped in
        // ExecutionException, with the SQLite constraint error from reusing id 1 as the cause.
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> io.submit(() -> dao.insert(test(1, "3", "Light Quiz"))).get());
        assertTrue(e.getCause() instanceof SQLiteConstraintException);
        // Reading the table again shows the failed insert added no row and did not replace the
        // first one.
        List<TestTable> after = io.submit(dao::getAll).get();
        assertEquals(2, after.size());
        assertEquals("Algebra Quiz", after.get(0).getTest_name());
        io.shutdown();
    }
}
