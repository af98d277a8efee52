/*
 * Implements NavigationLinkDao over the navigationlinks table. Its three columns hold the
 * data-protection entry, the link list and the terms of use as JSON text made by Converters.
 * insert pairs a shared DELETE statement with an insertion adapter inside one transaction. get
 * reads at most one row and parses the three columns back into a NavigationLinkResponse.
 */
package ch.dorbero.android.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.dorbero.android.more.model.NavigationLinkResponse;

public final class NavigationLinkDaoImpl implements NavigationLinkDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NavigationLinkResponse> __insertionAdapterOfNavigationLinkResponse;

    /**
     * A reusable DELETE with no arguments, acquired and released around each insert.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final Converters __converters = new Converters();

    public NavigationLinkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNavigationLinkResponse = new EntityInsertionAdapter<NavigationLinkResponse>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `navigationlinks` (`dataProtection`,`links`,`termsOfUse`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NavigationLinkResponse value) {
                // Each column holds the JSON text of one part of the response; get parses it back
                // with the matching to function.
                stmt.bindString(1, __converters.fromDataProtection(value.getDataProtection()));
                stmt.bindString(2, __converters.fromLinks(value.getLinks()));
                stmt.bindString(3, __converters.fromTermsOfUse(value.getTermsOfUse()));
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM navigationlinks";
            }
        };
    }

    /** Empties the table and stores the links in one transaction, so one row stays. */
    @Override
    public void insert(final NavigationLinkResponse links) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in the finally block after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // If the insert below throws, setTransactionSuccessful is skipped and this delete is
            // rolled back too, so the previous links stay.
            _stmt.executeUpdateDelete();
            __insertionAdapterOfNavigationLinkResponse.insert(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public NavigationLinkResponse get() {
        // LIMIT 1 returns a single row even if the table holds more than one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM navigationlinks LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column indexes are found first; an empty table still has its columns and reaches
            // the null return below.
            final int _cursorIndexOfDataProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProtection");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
            final int _cursorIndexOfTermsOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUse");
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // The arguments go in the order data protection, links, terms of use, to match
            // NavigationLinkResponse's constructor.
            return new NavigationLinkResponse(
                    __converters.toDataProtection(_cursor.getString(_cursorIndexOfDataProtection)),
                    __converters.toLinks(_cursor.getString(_cursorIndexOfLinks)),
                    __converters.toTermsOfUse(_cursor.getString(_cursorIndexOfTermsOfUse)));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
