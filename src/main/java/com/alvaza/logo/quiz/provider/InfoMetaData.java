/*
 * Holds the constant names shared between the provider and its callers: the authority, the
 * database file name and version, and for each of the four tables its name, content URIs, MIME
 * types and column names. The nested classes expose _ID and _COUNT through BaseColumns, and their
 * private constructors keep them as constant holders only.
 */
package com.alvaza.logo.quiz.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class InfoMetaData {

    /**
     * Info's UriMatcher and every CONTENT_URI below are built from this string, so all three must
     * agree for URIs to match.
     */
    public static final String AUTHORITY = "com.alvaza.logo.quiz.provider.Info";
    /**
     * Used both as the asset file name under db/ and as the database file name on the device, so
     * the bundled file must carry this exact name.
     */
    public static final String DATABASE_NAME = "questions.db";
    public static final String DATABASE_PATH = "/data/data/com.alvaza.logo.quiz/databases/";
    /**
     * Raising this makes SQLiteOpenHelper call Info's onUpgrade on devices holding an older file,
     * which recopies the asset.
     */
    public static final int DATABASE_VERSION = 5;

    private InfoMetaData() {
    }

    public static final class QuestionsTableMetaData implements BaseColumns {

        private QuestionsTableMetaData() {
        }

        public static final String TABLE_NAME = "questions";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/questions");
        /**
         * Path handled by query as a raw join of questions, answers and states.
         */
        public static final Uri ANSWER_URI = Uri.parse("content://" + AUTHORITY + "/questionanswer");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.questions";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.questions";

        /**
         * Questions table column names
         */
        public static final String IMAGE = "image";
        public static final String DIFFICULTY = "difficulty";
        public static final String LEVEL = "level";
        public static final String STATUS = "status";
        public static final String URI = "uri";
        public static final String IMG_URI = "uri_img";
        /**
         * Qualified with the table name so it stays unambiguous if the query joins another table
         * that also has an _id column.
         */
        public static final String DEFAULT_SORT_ORDER = TABLE_NAME + "._id ASC";
    }

    public static final class AnswersTableMetaData implements BaseColumns {

        private AnswersTableMetaData() {
        }

        public static final String TABLE_NAME = "answers";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/answers");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.answers";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.answers";

        /**
         * Answers table column names
         */
        public static final String ID_IMAGE = "id_image";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
    }

    public static final class LevelTableMetaData implements BaseColumns {

        private LevelTableMetaData() {
        }

        public static final String TABLE_NAME = "levels";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/levels");
        /**
         * Path handled by query as the sum of score over all levels, returned in a column named
         * totalscore.
         */
        public static final Uri SCORE_URI = Uri.parse("content://" + AUTHORITY + "/levelscore");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.levels";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.levels";

        /**
         * Levels table column names
         */
        public static final String NAME = "name";
        public static final String REQ_SCORE = "req_score";
        public static final String SCORE = "score";
        public static final String QUESTIONS = "questions";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
    }

    public static final class StatesTableMetaData implements BaseColumns {

        private StatesTableMetaData() {
        }

        public static final String TABLE_NAME = "states";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/states");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.states";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.states";

        /**
         * States table column names
         */
        public static final String ID_QUESTION = "question";
        /**
         * In the questionanswer query the question column is joined to questions._id, so each
         * question carries its state, or null when no states row exists.
         */
        public static final String STATE = "state";
    }
}
