/*
 * Serves the quiz's questions, answers, levels and per-question states through a content provider
 * backed by a prebuilt SQLite file shipped in the app's assets. When the provider starts, the
 * nested helper tries to open the database file, and if that fails it copies db/questions.db into
 * the app's database folder; a higher schema version later recopies the file in onUpgrade. A
 * static UriMatcher turns each incoming URI into an integer code, and query, insert, update,
 * delete and getType switch on that code to pick a table or, for two extra paths, a hand-written
 * SQL statement. The static Context and helper are shared by the provider and the helper, and
 * writes notify the content resolver so cursors returned by query can reload.
 */
package com.alvaza.logo.quiz.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Info extends ContentProvider {

    /**
     * Match codes registered in the static block; the switches in query, getType, delete and
     * update dispatch on them, so each must stay distinct, and none equals UriMatcher.NO_MATCH
     * (-1), which lands in the default branches and throws.
     */
    private static final int INCOMING_QUESTION_COLLECTION_URI_INDICATOR = 1;
    private static final int INCOMING_QUESTION_SINGLE_URI_INDICATOR = 2;
    private static final int INCOMING_ANSWER_COLLECTION_URI_INDICATOR = 3;
    private static final int INCOMING_ANSWER_SINGLE_URI_INDICATOR = 4;
    private static final int INCOMING_LEVEL_COLLECTION_URI_INDICATOR = 5;
    private static final int INCOMING_LEVEL_SINGLE_URI_INDICATOR = 6;
    private static final int INCOMING_QUESTION_CORRECT_ANSWEAR_INDICATOR = 7;
    private static final int INCOMING_SCORE_INDICATOR = 8;
    private static final int INCOMING_STATE_INDICATOR = 9;

    /**
     * Maps requested column names to the columns the query builder emits; it is shared by all
     * tables, so keys that are the same string, such as the three _id columns or the two name
     * columns, collapse into one entry.
     */
    private static HashMap<String, String> sInfoDataProjectionMap;

    private static final UriMatcher sUriMatcher;

    /**
     * Static and shared with DatabaseHelper: every helper constructor overwrites it, so the
     * Context of the most recently built helper is the one used for assets, database paths and
     * change notifications.
     */
    private static Context mContext = null;

    /**
     * One static helper serves every provider call; onCreate and instantiateHelper each replace it
     * with a new instance.
     */
    static DatabaseHelper mOpenHelper;

    /**
     * Opens the database file that copyDataBase puts in place rather than building tables itself,
     * so the schema and rows come entirely from the bundled asset.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, InfoMetaData.DATABASE_NAME, null, InfoMetaData.DATABASE_VERSION);
            mContext = context;
        }

        /**
         * Left empty because the tables arrive with the copied asset file; any empty file SQLite
         * creates here is overwritten by copyDataBase right after.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // When the version stored in the file is lower than DATABASE_VERSION, SQLiteOpenHelper
            // calls this, and the whole file, including any saved progress, is replaced by the
            // asset copy.
            onCreate(db);

            try {
                copyDataBase();
            } catch (IOException e) {

                throw new Error("Error copying database");

            }
        }

        /**
         * Call before the first query; it copies the asset only when checkDataBase cannot open an
         * existing file, so an installed database is kept across launches.
         */
        public void createDataBase() throws IOException {

            boolean dbExist = checkDataBase();

            if (!dbExist) {

                // Opening and closing once lets SQLiteOpenHelper create the database folder and
                // file, so the FileOutputStream in copyDataBase has a path to write to, and
                // closing first releases the file before it is overwritten.
                this.getReadableDatabase();
                this.close();

                try {

                    copyDataBase();

                } catch (IOException e) {

                    throw new Error("Error copying database");

                }
            }

        }

        /**
         * Streams the asset db/ plus DATABASE_NAME byte for byte over the file at the app's
         * database path for that same name.
         */
        private void copyDataBase() throws IOException {
            //Open your local db as the input stream
            InputStream myInput = mContext.getAssets().open("db/" + InfoMetaData.DATABASE_NAME);
            // Path to the just created empty db
            String outFileName = mContext.getDatabasePath(InfoMetaData.DATABASE_NAME).getPath();
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // InputStream.read returns -1 at end of stream, so the loop stops there; each pass
            // writes only the length actually read, e.g. a final partial read of 300 bytes writes
            // 300, not 1024.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }

        /**
         * Treats a successful read-only open as proof the database exists; an SQLiteException from
         * a missing or unreadable file leaves checkDB null and yields false.
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDB = null;
            try {
                String myPath = mContext.getDatabasePath(InfoMetaData.DATABASE_NAME).getPath();
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {
                //database does't exist yet.

            }

            if (checkDB != null) {
                checkDB.close();
            }

            return checkDB != null;
        }
    }

    /**
     * Keeps an already set static Context, builds the shared helper and makes sure the database
     * file exists before any query arrives.
     */
    @Override
    public boolean onCreate() {
        if (mContext == null) {
            mContext = getContext();
        }
        mOpenHelper = new DatabaseHelper(mContext);
        try {
            mOpenHelper.createDataBase();
        } catch (IOException ex) {
            // A failed copy is only logged here; the method still returns true below, so the
            // provider is reported as loaded.
            Logger.getLogger(Info.class.getName()).log(Level.SEVERE, null, ex);
        }

        return true;
    }

    /**
     * Swaps in a helper bound to the given Context, which the constructor also stores in mContext;
     * unlike onCreate it does not call createDataBase.
     */
    public void instantiateHelper(Context context) {
        mOpenHelper = new DatabaseHelper(context);
    }

    /**
     * Table URIs go through SQLiteQueryBuilder with the projection map, while the questionanswer
     * and levelscore URIs set sql and run as raw statements; sortOrder wins over each branch's
     * default order when it is non-empty.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sql = null;
        String orderBy;

        switch (sUriMatcher.match(uri)) {
            case INCOMING_QUESTION_COLLECTION_URI_INDICATOR:
                qb.setTables(InfoMetaData.QuestionsTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                orderBy = InfoMetaData.QuestionsTableMetaData.DEFAULT_SORT_ORDER;
                break;
            case INCOMING_QUESTION_SINGLE_URI_INDICATOR:
                qb.setTables(InfoMetaData.QuestionsTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                // For a URI ending in questions/7 the path segments are questions and 7, so the
                // builder adds _id=7; the # pattern in the matcher only accepts digits in that
                // segment.
                qb.appendWhere(InfoMetaData.QuestionsTableMetaData._ID + "=" + uri.getPathSegments().get(1));
                orderBy = InfoMetaData.QuestionsTableMetaData.DEFAULT_SORT_ORDER;
                break;
            case INCOMING_ANSWER_COLLECTION_URI_INDICATOR:
                qb.setTables(InfoMetaData.AnswersTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                orderBy = InfoMetaData.AnswersTableMetaData.DEFAULT_SORT_ORDER;
                break;
            case INCOMING_ANSWER_SINGLE_URI_INDICATOR:
                qb.setTables(InfoMetaData.AnswersTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                qb.appendWhere(InfoMetaData.AnswersTableMetaData._ID + "=" + uri.getPathSegments().get(1));
                orderBy = InfoMetaData.AnswersTableMetaData.DEFAULT_SORT_ORDER;
                break;
            case INCOMING_LEVEL_COLLECTION_URI_INDICATOR:
                qb.setTables(InfoMetaData.LevelTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                orderBy = InfoMetaData.LevelTableMetaData.DEFAULT_SORT_ORDER;
                break;
            case INCOMING_LEVEL_SINGLE_URI_INDICATOR:
                qb.setTables(InfoMetaData.LevelTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                qb.appendWhere(InfoMetaData.LevelTableMetaData._ID + "=" + uri.getPathSegments().get(1));
                orderBy = InfoMetaData.LevelTableMetaData.DEFAULT_SORT_ORDER;
                break;
            // The states table has only this collection path, so it is always queried with the
            // caller's selection and sorted by _id when no order is given.
            case INCOMING_STATE_INDICATOR:
                qb.setTables(InfoMetaData.StatesTableMetaData.TABLE_NAME);
                qb.setProjectionMap(sInfoDataProjectionMap);
                orderBy = InfoMetaData.StatesTableMetaData._ID;
                break;
            // Joins each question to its answers rows and, through LEFT JOIN, to its states row,
            // so questions without a state still appear with a null state; rows pass only when
            // type is true in SQLite terms, and the caller's selection and sortOrder are spliced
            // in as text, so both must be supplied for this URI, with any ? placeholders bound
            // from selectionArgs.
            case INCOMING_QUESTION_CORRECT_ANSWEAR_INDICATOR:
                sql = "SELECT questions._id AS qid,image,difficulty,answers._id AS aid,"
                        + "name,id_image,status,state,questions.uri_img,questions.uri "
                        + " FROM questions JOIN answers "
                        + "ON questions._id=id_image LEFT JOIN states "
                        + "ON questions._id = states.question WHERE type AND "
                        + selection + " ORDER BY " + sortOrder;
                orderBy = InfoMetaData.QuestionsTableMetaData.DEFAULT_SORT_ORDER;
                break;
            // Returns one row whose totalscore column sums score over all levels; SQL SUM gives
            // NULL when the table has no rows.
            case INCOMING_SCORE_INDICATOR:
                sql = "SELECT SUM (" + InfoMetaData.LevelTableMetaData.SCORE + ") AS totalscore FROM levels";
                orderBy = InfoMetaData.QuestionsTableMetaData.DEFAULT_SORT_ORDER;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // If no sort order is specified use the default
        String orderBy1;
        // orderBy1 is only used by the builder path; the raw statements above carry their own
        // ORDER BY or none.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy1 = orderBy;
        } else {
            orderBy1 = sortOrder;
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c;
        // sql stays null for every table URI, so only the two virtual paths reach rawQuery.
        if (sql == null) {
            c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy1);
        } else {
            c = db.rawQuery(sql, selectionArgs);
        }

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(mContext.getContentResolver(), uri);
        return c;
    }

    /**
     * Uses the Android convention that vnd.android.cursor.dir types describe several rows and
     * vnd.android.cursor.item types one row; the questionanswer and levelscore URIs have no case
     * here and throw.
     */
    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case INCOMING_QUESTION_COLLECTION_URI_INDICATOR:
                return InfoMetaData.QuestionsTableMetaData.CONTENT_TYPE;
            case INCOMING_QUESTION_SINGLE_URI_INDICATOR:
                return InfoMetaData.QuestionsTableMetaData.CONTENT_ITEM_TYPE;
            case INCOMING_ANSWER_COLLECTION_URI_INDICATOR:
                return InfoMetaData.AnswersTableMetaData.CONTENT_TYPE;
            case INCOMING_ANSWER_SINGLE_URI_INDICATOR:
                return InfoMetaData.AnswersTableMetaData.CONTENT_ITEM_TYPE;
            case INCOMING_LEVEL_COLLECTION_URI_INDICATOR:
                return InfoMetaData.LevelTableMetaData.CONTENT_TYPE;
            case INCOMING_LEVEL_SINGLE_URI_INDICATOR:
                return InfoMetaData.LevelTableMetaData.CONTENT_ITEM_TYPE;
            case INCOMING_STATE_INDICATOR:
                return InfoMetaData.StatesTableMetaData.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Accepts question, answer and states URIs, collection or single, and always inserts into the
     * matching table; the new row's URI is built from that table's CONTENT_URI, not from the
     * incoming URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Validate the requested uri
        if (sUriMatcher.match(uri) != INCOMING_ANSWER_COLLECTION_URI_INDICATOR && sUriMatcher.match(uri) != INCOMING_ANSWER_SINGLE_URI_INDICATOR
                && sUriMatcher.match(uri) != INCOMING_QUESTION_COLLECTION_URI_INDICATOR && sUriMatcher.match(uri) != INCOMING_QUESTION_SINGLE_URI_INDICATOR
                && sUriMatcher.match(uri) != INCOMING_STATE_INDICATOR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        String TABLE_NAME = "";
        // The table's _id column is passed as the nullColumnHack, so SQLite can still insert a row
        // when values is empty by setting that column to NULL explicitly.
        String NULL_COL_HACK = "";
        Uri CONTENT_URI = null;

        if (sUriMatcher.match(uri) == INCOMING_LEVEL_COLLECTION_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.LevelTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.LevelTableMetaData._ID;
            CONTENT_URI = InfoMetaData.LevelTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_ANSWER_COLLECTION_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.AnswersTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.AnswersTableMetaData._ID;
            CONTENT_URI = InfoMetaData.AnswersTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_QUESTION_COLLECTION_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.QuestionsTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.QuestionsTableMetaData._ID;
            CONTENT_URI = InfoMetaData.QuestionsTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_LEVEL_SINGLE_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.LevelTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.LevelTableMetaData._ID;
            CONTENT_URI = InfoMetaData.LevelTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_ANSWER_SINGLE_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.AnswersTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.AnswersTableMetaData._ID;
            CONTENT_URI = InfoMetaData.AnswersTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_QUESTION_SINGLE_URI_INDICATOR) {
            TABLE_NAME = InfoMetaData.QuestionsTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.QuestionsTableMetaData._ID;
            CONTENT_URI = InfoMetaData.QuestionsTableMetaData.CONTENT_URI;
        }

        if (sUriMatcher.match(uri) == INCOMING_STATE_INDICATOR) {
            TABLE_NAME = InfoMetaData.StatesTableMetaData.TABLE_NAME;
            NULL_COL_HACK = InfoMetaData.StatesTableMetaData._ID;
            CONTENT_URI = InfoMetaData.StatesTableMetaData.CONTENT_URI;
        }

        ContentValues values;
        // A null argument becomes an empty ContentValues so db.insert always receives an object.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long rowId = db.insert(TABLE_NAME, NULL_COL_HACK, values);

        // If the insert succeded then the rowId exists
        if (rowId > 0) {
            Uri tableUri = ContentUris.withAppendedId(CONTENT_URI, rowId);

            // Notify any observers of the change in the data set
            mContext.getContentResolver().notifyChange(tableUri, null);

            return tableUri;
        }

        // Any failed insert surfaces to the caller as an SQLException instead of a null URI.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Single-row URIs delete by the numeric id from the path, optionally narrowed by the caller's
     * clause; collection URIs pass the caller's clause straight through, and SQLiteDatabase.delete
     * removes every row when it is null.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String rowId;
        int count;
        switch (sUriMatcher.match(uri)) {
            case INCOMING_QUESTION_COLLECTION_URI_INDICATOR:
                count = db.delete(InfoMetaData.QuestionsTableMetaData.TABLE_NAME, where, whereArgs);
                break;
            case INCOMING_QUESTION_SINGLE_URI_INDICATOR:
                rowId = uri.getPathSegments().get(1);
                // For answers/5 with where status=1 this builds _id=5 AND (status=1); the
                // parentheses keep an OR inside the caller's clause from widening the match beyond
                // row 5.
                count = db.delete(InfoMetaData.QuestionsTableMetaData.TABLE_NAME, InfoMetaData.QuestionsTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_ANSWER_COLLECTION_URI_INDICATOR:
                count = db.delete(InfoMetaData.AnswersTableMetaData.TABLE_NAME, where, whereArgs);
                break;
            case INCOMING_ANSWER_SINGLE_URI_INDICATOR:
                rowId = uri.getPathSegments().get(1);
                count = db.delete(InfoMetaData.AnswersTableMetaData.TABLE_NAME, InfoMetaData.AnswersTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_LEVEL_COLLECTION_URI_INDICATOR:
                count = db.delete(InfoMetaData.LevelTableMetaData.TABLE_NAME, where, whereArgs);
                break;
            case INCOMING_LEVEL_SINGLE_URI_INDICATOR:
                rowId = uri.getPathSegments().get(1);
                count = db.delete(InfoMetaData.LevelTableMetaData.TABLE_NAME, InfoMetaData.LevelTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_STATE_INDICATOR:
                count = db.delete(InfoMetaData.StatesTableMetaData.TABLE_NAME, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        /* Get a handle to the content resolver object for the current context, 
        and notify it that the incoming URI changed. The object uses that URI 
        to select and return a cursor for the current provider */
        mContext.getContentResolver().notifyChange(uri, null);

        // Return the number of deleted items.
        return count;
    }

    /**
     * Mirrors delete: single-row URIs combine the path id with the caller's clause, collection
     * URIs use the clause as given, and the return value is the number of rows SQLite changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case INCOMING_QUESTION_COLLECTION_URI_INDICATOR:
                count = db.update(InfoMetaData.QuestionsTableMetaData.TABLE_NAME, values, where, whereArgs);
                break;
            case INCOMING_QUESTION_SINGLE_URI_INDICATOR:
                // Declared inside the first single-row case, and the later cases reuse it because
                // a switch body shares one scope.
                String rowId = uri.getPathSegments().get(1);
                count = db.update(InfoMetaData.QuestionsTableMetaData.TABLE_NAME, values, InfoMetaData.QuestionsTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_ANSWER_COLLECTION_URI_INDICATOR:
                count = db.update(InfoMetaData.AnswersTableMetaData.TABLE_NAME, values, where, whereArgs);
                break;
            case INCOMING_ANSWER_SINGLE_URI_INDICATOR:
                rowId = uri.getPathSegments().get(1);
                count = db.update(InfoMetaData.AnswersTableMetaData.TABLE_NAME, values, InfoMetaData.AnswersTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_LEVEL_COLLECTION_URI_INDICATOR:
                count = db.update(InfoMetaData.LevelTableMetaData.TABLE_NAME, values, where, whereArgs);
                break;
            case INCOMING_LEVEL_SINGLE_URI_INDICATOR:
                rowId = uri.getPathSegments().get(1);
                count = db.update(InfoMetaData.LevelTableMetaData.TABLE_NAME, values, InfoMetaData.LevelTableMetaData._ID + "=" + rowId
                        + (!TextUtils.isEmpty(where) ? " AND (" + where
                                + ')' : ""), whereArgs);
                break;
            case INCOMING_STATE_INDICATOR:
                count = db.update(InfoMetaData.StatesTableMetaData.TABLE_NAME, values, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        /* Get a handle to the content resolver object for the current context, 
        and notify it that the incoming URI changed. The object uses that URI 
        to select and return a cursor for the current provider */
        mContext.getContentResolver().notifyChange(uri, null);

        // Return the number of updated items
        return count;
    }

    static {

        // Each column maps to itself; once a map is set, SQLiteQueryBuilder rejects a requested
        // column missing from it, so a column must be added here before callers can name it in a
        // projection.
        sInfoDataProjectionMap = new HashMap<String, String>();
        sInfoDataProjectionMap.put(InfoMetaData.QuestionsTableMetaData._ID,
                InfoMetaData.QuestionsTableMetaData._ID);
        sInfoDataProjectionMap.put(InfoMetaData.AnswersTableMetaData._ID,
                InfoMetaData.AnswersTableMetaData._ID);
        sInfoDataProjectionMap.put(InfoMetaData.LevelTableMetaData._ID,
                InfoMetaData.LevelTableMetaData._ID);
        sInfoDataProjectionMap.put(InfoMetaData.QuestionsTableMetaData.IMAGE,
                InfoMetaData.QuestionsTableMetaData.IMAGE);
        sInfoDataProjectionMap.put(InfoMetaData.QuestionsTableMetaData.DIFFICULTY,
                InfoMetaData.QuestionsTableMetaData.DIFFICULTY);
        sInfoDataProjectionMap.put(InfoMetaData.QuestionsTableMetaData.LEVEL,
                InfoMetaData.QuestionsTableMetaData.LEVEL);
        sInfoDataProjectionMap.put(InfoMetaData.QuestionsTableMetaData.STATUS,
                InfoMetaData.QuestionsTableMetaData.STATUS);
        sInfoDataProjectionMap.put(InfoMetaData.AnswersTableMetaData.ID_IMAGE,
                InfoMetaData.AnswersTableMetaData.ID_IMAGE);
        sInfoDataProjectionMap.put(InfoMetaData.AnswersTableMetaData.NAME,
                InfoMetaData.AnswersTableMetaData.NAME);
        sInfoDataProjectionMap.put(InfoMetaData.AnswersTableMetaData.TYPE,
                InfoMetaData.AnswersTableMetaData.TYPE);
        sInfoDataProjectionMap.put(InfoMetaData.LevelTableMetaData.NAME,
                InfoMetaData.LevelTableMetaData.NAME);
        sInfoDataProjectionMap.put(InfoMetaData.LevelTableMetaData.SCORE,
                InfoMetaData.LevelTableMetaData.SCORE);
        sInfoDataProjectionMap.put(InfoMetaData.LevelTableMetaData.REQ_SCORE,
                InfoMetaData.LevelTableMetaData.REQ_SCORE);
        sInfoDataProjectionMap.put(InfoMetaData.LevelTableMetaData.QUESTIONS,
                InfoMetaData.LevelTableMetaData.QUESTIONS);
        sInfoDataProjectionMap.put(InfoMetaData.StatesTableMetaData.STATE,
                InfoMetaData.StatesTableMetaData.STATE);
        sInfoDataProjectionMap.put(InfoMetaData.StatesTableMetaData.ID_QUESTION,
                InfoMetaData.StatesTableMetaData.ID_QUESTION);

        // Codes are registered once when the class loads; unmatched URIs return NO_MATCH.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.QuestionsTableMetaData.TABLE_NAME, INCOMING_QUESTION_COLLECTION_URI_INDICATOR);
        // The # wildcard matches a single segment made of digits, which is what the single-row
        // cases read as path segment 1.
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.QuestionsTableMetaData.TABLE_NAME + "/#", INCOMING_QUESTION_SINGLE_URI_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.AnswersTableMetaData.TABLE_NAME, INCOMING_ANSWER_COLLECTION_URI_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.AnswersTableMetaData.TABLE_NAME + "/#", INCOMING_ANSWER_SINGLE_URI_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.LevelTableMetaData.TABLE_NAME, INCOMING_LEVEL_COLLECTION_URI_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.LevelTableMetaData.TABLE_NAME + "/#", INCOMING_LEVEL_SINGLE_URI_INDICATOR);
        // These two paths name no table; query handles them with raw SQL, and insert, update,
        // delete and getType reject them.
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, "questionanswer", INCOMING_QUESTION_CORRECT_ANSWEAR_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, "levelscore", INCOMING_SCORE_INDICATOR);
        sUriMatcher.addURI(InfoMetaData.AUTHORITY, InfoMetaData.StatesTableMetaData.TABLE_NAME, INCOMING_STATE_INDICATOR);

    }

}
