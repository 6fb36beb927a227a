package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * With no tableName given, Room names the table after the class, TestTable. The DAO's lower-case
 * testtable still matches, because SQLite table names ignore case.
 */
@Entity
public class TestTable {

    /**
     * The field is tst_id but the column is id. With autoGenerate, inserting a row whose tst_id is
     * 0 lets SQLite pick the key, so three inserts into an empty table get 1, 2 and 3.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int tst_id;

    /**
     * Each field below becomes a nullable TEXT column of the same name. Renaming one changes the
     * schema and its identity hash, so AppDatabase's version must go up with it.
     */
    private String test_id;
    private String test_name;
    private String subject;
    private String standard;
    private String standard_id;
    private String section;
    private String section_id;
    private String date;
    private String time;
    /**
     * Counts, marks and durations are stored as text too, so SQL ordering on them compares
     * characters: "10" sorts before "9".
     */
    private String question_count;
    private String max_mark;
    private String duration;
    private String exam_type;
    private String instruction;
    private String result_display;
    private String user_type;
    private String expiry_date;
    private String publish_date;
    private String start_date;
    private String end_date;
    private String is_shuffle;
    private String result;
    private String is_completed;
    private String status;
    private String result_type;

    /**
     * Room finds accessors by field name, so getTst_id and setTst_id must keep this spelling for
     * Room to reach the private key.
     */
    public int getTst_id() {
        return tst_id;
    }

    /**
     * Room calls this with the stored id when it reads rows. TestDao.insert returns void, so it
     * does not hand back an inserted row's key.
     */
    public void setTst_id(int tst_id) {
        this.tst_id = tst_id;
    }

    /**
     * Getters return null for any column that was never set, since no text column has a default.
     */
    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStandard_id() {
        return standard_id;
    }

    public void setStandard_id(String standard_id) {
        this.standard_id = standard_id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getMax_mark() {
        return max_mark;
    }

    public void setMax_mark(String max_mark) {
        this.max_mark = max_mark;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getResult_display() {
        return result_display;
    }

    public void setResult_display(String result_display) {
        this.result_display = result_display;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Flags such as is_shuffle and is_completed are plain strings, and nothing here limits their
     * values.
     */
    public String getIs_shuffle() {
        return is_shuffle;
    }

    public void setIs_shuffle(String is_shuffle) {
        this.is_shuffle = is_shuffle;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(String is_completed) {
        this.is_completed = is_completed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * result_type is the last column of the CREATE TABLE statement in AppDatabase_Impl, which must
     * list the same fields.
     */
    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }
}
