/*
 * Implements BriefingDao over the briefings table. insert writes all ten columns through a
 * reusable insertion adapter inside a transaction, storing the authors list and the tracking
 * object as JSON text made by Converters. Both reads build a query and pass it to the private
 * query helper, which maps every row back into a Briefing and releases the statement. getById then
 * keeps only the first row.
 */
package ch.dorbero.android.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.dorbero.android.briefing.models.Briefing;

import java.util.ArrayList;
import java.util.List;

public final class BriefingDaoImpl implements BriefingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Briefing> __insertionAdapterOfBriefing;

    /**
     * This DAO's own Converters, used in both directions, so the JSON that bind writes is read
     * back by the same Gson setup.
     */
    private final Converters __converters = new Converters();

    public BriefingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBriefing = new EntityInsertionAdapter<Briefing>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a second insert with a stored id overwrite that briefing instead
                // of failing.
                return "INSERT OR REPLACE INTO `briefings` (`id`,`authors`,`canonical`,`dateNextBriefing`,`displayDate`,`htmlDetailUrl`,`htmlIntroUrl`,`title`,`tracking`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Briefing value) {
                // Bind positions 1 to 10 follow the column list of the INSERT; swapping two lines
                // would store their values in each other's columns.
                stmt.bindString(1, value.getId());
                // The authors become one JSON array string; two authors, for example, give an
                // array of two elements.
                stmt.bindString(2, __converters.fromAuthors(value.getAuthors()));
                stmt.bindString(3, value.getCanonical());
                stmt.bindString(4, value.getDateNextBriefing());
                stmt.bindString(5, value.getDisplayDate());
                stmt.bindString(6, value.getHtmlDetailUrl());
                stmt.bindString(7, value.getHtmlIntroUrl());
                stmt.bindString(8, value.getTitle());
                // Tracking is stored as one JSON object string, and toTracking in query parses it
                // back.
                stmt.bindString(9, __converters.fromTracking(value.getTracking()));
                stmt.bindString(10, value.getType());
            }
        };
    }

    @Override
    public void insert(final Briefing briefing) {
        __db.assertNotSuspendingTransaction();
        // A transaction wraps the single insert, so if bind or the insert throws, nothing is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBriefing.insert(briefing);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Briefing getById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM briefings WHERE id = ?", 1);
        // The id is bound as a parameter, not spliced into the SQL text.
        _statement.bindString(1, id);
        final List<Briefing> _result = query(_statement);
        // No matching row gives an empty list and so null; with one row per id, at most one row
        // comes back.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<Briefing> getAll() {
        // Reads the whole table with no arguments, giving an empty list when the table is empty.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM briefings", 0));
    }

    /**
     * Takes ownership of the statement and releases it in the finally block, so callers must not
     * use it afterwards.
     */
    private List<Briefing> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once per query, not once per row, and a missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
            final int _cursorIndexOfCanonical = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical");
            final int _cursorIndexOfDateNextBriefing = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextBriefing");
            final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
            final int _cursorIndexOfHtmlDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDetailUrl");
            final int _cursorIndexOfHtmlIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlIntroUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<Briefing> _result = new ArrayList<Briefing>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor arguments are positional and must stay in Briefing's parameter
                // order; the two JSON columns are parsed back into objects here.
                _result.add(new Briefing(
                        _cursor.getString(_cursorIndexOfId),
                        __converters.toAuthors(_cursor.getString(_cursorIndexOfAuthors)),
                        _cursor.getString(_cursorIndexOfCanonical),
                        _cursor.getString(_cursorIndexOfDateNextBriefing),
                        _cursor.getString(_cursorIndexOfDisplayDate),
                        _cursor.getString(_cursorIndexOfHtmlDetailUrl),
                        _cursor.getString(_cursorIndexOfHtmlIntroUrl),
                        _cursor.getString(_cursorIndexOfTitle),
                        __converters.toTracking(_cursor.getString(_cursorIndexOfTracking)),
                        _cursor.getString(_cursorIndexOfType)));
            }
            return _result;
        } finally {
            // Runs whether the mapping succeeds or throws, so neither the cursor nor the pooled
            // statement is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
