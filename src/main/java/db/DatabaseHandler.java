/*
 * Reads and writes a quiz database that SQLiteAssetHelper supplies from the app's bundled assets.
 * It uses two tables: quiz items keyed by id, and per-level stats keyed by level. Stats rows are
 * seeded once per level count, read back singly or as a full list, and written back by level, with
 * the whole row overwritten. Reads map columns by position, so they depend on the column order id,
 * question, answer, options A to D, and level, progress, correct, status, stars.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "riddledb2.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ITEMS = "tblquizitems";
    private static final String TABLE_STATS = "tblquizstats";
    /**
     * Column names are used for writes and WHERE clauses only; the cursor reads below use fixed
     * column positions instead.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_QUESTION = "question";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_OPTIONA = "optiona";
    private static final String KEY_OPTIONB = "optionb";
    private static final String KEY_OPTIONC = "optionc";
    private static final String KEY_OPTIOND = "optiond";
    private final static String KEY_LEVEL = "level";
    private final static String KEY_PROGRESS = "progress";
    private final static String KEY_CORRECT = "correct";
    private final static String KEY_STATUS = "status";
    private final static String KEY_STARS = "stars";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Inserts one row with the item's own id. Insert reports failure only through its return
     * value, which is ignored here.
     */
    public void addquizItem(QuizItem quizItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, quizItem.getId());
        values.put(KEY_QUESTION, quizItem.getQuestion());
        values.put(KEY_ANSWER, quizItem.getAnswer());
        values.put(KEY_OPTIONA, quizItem.getOptionA());
        values.put(KEY_OPTIONB, quizItem.getOptionB());
        values.put(KEY_OPTIONC, quizItem.getOptionC());
        values.put(KEY_OPTIOND, quizItem.getOptionD());
        db.insert(TABLE_ITEMS, null, values);
        db.close();
    }

    /**
     * Returns a fresh, unset QuizItem when no row matches. If several rows matched, the loop would
     * leave the last one's values.
     */
    public QuizItem getQuizItem(int id) {
        QuizItem quizItem = new QuizItem();
        // The id is an int, so the concatenation always yields a plain numeric literal.
        String selectQuery = "SELECT * FROM " + TABLE_ITEMS + " WHERE " + KEY_ID + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                quizItem.setId(cursor.getInt(0));
                quizItem.setQuestion(cursor.getString(1));
                quizItem.setAnswer(cursor.getString(2));
                quizItem.setOptionA(cursor.getString(3));
                quizItem.setOptionB(cursor.getString(4));
                quizItem.setOptionC(cursor.getString(5));
                quizItem.setOptionD(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizItem;
    }

    /**
     * Seeds levels 1 through lastlevel. Indexes 0 to 9 (levels 1 to 10) get status 1 and later
     * levels get 0. For example, lastlevel 12 gives levels 1 to 10 with status 1 and levels 11 and
     * 12 with status 0. A value of zero or below inserts nothing.
     */
    public void addstatsItem(int lastlevel) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < lastlevel; i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_LEVEL, i + 1);
            values.put(KEY_PROGRESS, 0);
            values.put(KEY_CORRECT, 0);
            if (i < 10)
                values.put(KEY_STATUS, 1);
            else
                values.put(KEY_STATUS, 0);
            values.put(KEY_STARS, 0);
            db.insert(TABLE_STATS, null, values);
        }
        db.close();
    }

    /**
     * Returns every stats row in the table's natural order, or an empty list when the table has no
     * rows.
     */
    public ArrayList<StatsItem> getStatItems() {
        ArrayList<StatsItem> itemsList = new ArrayList<StatsItem>();
        String selectQuery = "SELECT * FROM " + TABLE_STATS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                StatsItem sItem = new StatsItem();
                sItem.setLevel(cursor.getInt(0));
                sItem.setProgress(cursor.getInt(1));
                sItem.setCorrect(cursor.getInt(2));
                sItem.setStatus(cursor.getInt(3));
                sItem.setStars(cursor.getInt(4));
                itemsList.add(sItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itemsList;
    }

    public int gettotalstars() {
        int stars = 0;
        // An aggregate query returns a single row, so the loop below runs once.
        String selectQuery = "SELECT SUM(stars) FROM " + TABLE_STATS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                stars = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stars;
    }

    /**
     * Overwrites progress, correct, status and stars for the row whose level matches. Level is
     * rewritten with the same value. If no row has that level, nothing changes.
     */
    public void updatestats(StatsItem si) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LEVEL, si.getLevel());
        values.put(KEY_PROGRESS, si.getProgress());
        values.put(KEY_CORRECT, si.getCorrect());
        values.put(KEY_STATUS, si.getStatus());
        values.put(KEY_STARS, si.getStars());
        db.update(TABLE_STATS, values, KEY_LEVEL + " = " + si.getLevel(), null);
        db.close();
    }

    /**
     * Like getQuizItem, this returns an unset StatsItem when the level has no row.
     */
    public StatsItem getStatsItemforlevel(int level) {
        StatsItem si = new StatsItem();
        String selectQuery = "SELECT * FROM " + TABLE_STATS + " WHERE " + KEY_LEVEL + " = " + level;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                si.setLevel(cursor.getInt(0));
                si.setProgress(cursor.getInt(1));
                si.setCorrect(cursor.getInt(2));
                si.setStatus(cursor.getInt(3));
                si.setStars(cursor.getInt(4));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return si;
    }
}
