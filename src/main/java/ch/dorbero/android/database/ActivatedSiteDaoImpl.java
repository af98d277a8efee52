/*
 * Implements ActivatedSiteDao over the activatedSites table of a RoomDatabase. Writes go through
 * one prepared insertion adapter inside a transaction. getAll maps each row into an ActivatedSite
 * by column name. activatedSites wraps getAll in RoomFlows.createFlow, so the same mapping runs
 * again whenever the table changes. insertAll and getAll block the calling thread, while the flow
 * runs its queries on Dispatchers.IO.
 */
package ch.dorbero.android.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.dorbero.android.onboarding.model.ActivatedSite;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class ActivatedSiteDaoImpl implements ActivatedSiteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ActivatedSite> __insertionAdapterOfActivatedSite;

    public ActivatedSiteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivatedSite = new EntityInsertionAdapter<ActivatedSite>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a row that collides on a key with a stored one into a
                // replacement instead of a failure, so inserting the same site twice leaves one
                // row.
                return "INSERT OR REPLACE INTO `activatedSites` (`briefingPushTopic`,`locale`,`segment`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivatedSite value) {
                // Bind positions 1 to 3 must follow the column order of the INSERT above, or
                // values land in the wrong columns.
                stmt.bindString(1, value.getBriefingPushTopic());
                stmt.bindString(2, value.getLocale());
                stmt.bindString(3, value.getSegment());
            }
        };
    }

    @Override
    public void insertAll(final List<ActivatedSite> sites) {
        // Room's guard against calling this blocking method from inside a transaction run by a
        // coroutine.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any site fails, the transaction ends without
        // setTransactionSuccessful, so nothing from the list is kept. An empty list commits
        // nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivatedSite.insert(sites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ActivatedSite> getAll() {
        // Acquires a pooled query with no arguments; the finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activatedSites", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the order that SELECT * returns doesn't matter, and a
            // missing column throws before any row is read.
            final int _cursorIndexOfBriefingPushTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "briefingPushTopic");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "segment");
            // Sized from the row count, so an empty table yields an empty list.
            final List<ActivatedSite> _result = new ArrayList<ActivatedSite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ActivatedSite(
                        _cursor.getString(_cursorIndexOfBriefingPushTopic),
                        _cursor.getString(_cursorIndexOfLocale),
                        _cursor.getString(_cursorIndexOfSegment)));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<ActivatedSite>> activatedSites() {
        // Watches only activatedSites; each change runs getAll again and emits a fresh list.
        return RoomFlows.createFlow(__db, new String[]{"activatedSites"}, this::getAll);
    }
}
