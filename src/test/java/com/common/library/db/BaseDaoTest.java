/*
 * Runs BaseDao's insert, query, update and delete against a real database under Robolectric. setUp
 * builds a TableBase for tbl_car, a DbHelper whose onCreate executes that table's create SQL, and
 * a BaseDao over the helper that maps rows with MAPPER. The single test inserts two plates and
 * finds one with a LIKE filter. It then updates and deletes that row by id, and empties the table.
 */
package com.common.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A table made by TableBase, written and read through BaseDao and DbHelper on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {
    /**
     * Rows are String[]{id, plate}: fromCursor reads both columns by name, while toContentValues
     * writes only the plate, so row[0] never reaches the database.
     */
    private static final Mapper<String[]> MAPPER = new Mapper<String[]>() {
        @Override
        public String[] fromCursor(Cursor cursor) {
            return new String[]{cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("plate"))};
        }

        @Override
        public ContentValues toContentValues(String[] row) {
            ContentValues values = new ContentValues();
            // Leaving id out lets autoincrement assign it on insert and keeps updateById from
            // writing the key.
            values.put("plate", row[1]);
            return values;
        }
    };

    private BaseDao<String[]> dao;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        final TableBase table = new TableBase() {
            @Override
            public String getTableName() {
                return "tbl_car";
            }

            @Override
            public Column[] getColumns() {
                return new Column[]{new SimpleColumn("id", "integer", "primary key autoincrement"),
                        new SimpleColumn("plate", "text", null)};
            }
        };
        // Version 1 with an empty onUpgrade: the table is made only in onCreate, when the database
        // file is first created.
        DbHelper helper = new DbHelper(context, "test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(table.createSql());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The table name and id column must match the TableBase above, or the dao would address a
        // table the helper never created.
        dao = new BaseDao<String[]>(helper) {
            @Override
            protected String getTableName() {
                return "tbl_car";
            }

            @Override
            protected String getIdColumn() {
                return "id";
            }

            @Override
            protected Mapper<String[]> getMapper() {
                return MAPPER;
            }
        };
    }

    @org.junit.After
    public void tearDown() throws Exception {
        com.fensaza.park.AppDriver.reset();
    }

    @Test
    public void insertQueryUpdateDelete() {
        assertTrue(dao.insert(new String[]{null, "A12345"}));
        assertTrue(dao.insert(new String[]{null, "B67890"}));

        // The LIKE filter on "A1" matches A12345 but not B67890, so one row comes back; its id,
        // element 0, is parsed for the by-id calls.
        List<String[]> found = dao.queryList(QueryParams.forTable("tbl_car").whereLike("plate", "A1"), MAPPER);
        assertEquals(1, found.size());
        long id = Long.parseLong(found.get(0)[0]);

        // a value with a quote goes in as a parameter
        assertTrue(dao.updateById(id, new String[]{null, "C'1"}));
        assertEquals("C'1", dao.queryOne(QueryParams.forTable("tbl_car").whereEquals("plate", "C'1"), MAPPER)[1]);

        assertTrue(dao.deleteById(id));
        // With A's row gone only B67890 is left, so an unfiltered query returns 1; deleteAll then
        // leaves 0.
        assertEquals(1, dao.queryList(QueryParams.forTable("tbl_car"), MAPPER).size());
        assertTrue(dao.deleteAll());
        assertEquals(0, dao.queryList(QueryParams.forTable("tbl_car"), MAPPER).size());
    }
}
