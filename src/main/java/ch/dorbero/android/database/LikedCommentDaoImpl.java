/*
 * Implements LikedCommentDao over the single-column likedComment table. Insert and delete each use
 * a prepared adapter bound to commentId and run in their own transaction. isLiked asks SQLite for
 * an EXISTS result. getLikedComments gives RoomFlows.createFlow a query lambda that maps every row
 * to a LikedComment and runs again after each change of the table. Insert, delete and isLiked
 * block the calling thread.
 */
package ch.dorbero.android.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.dorbero.android.debate.detail.model.LikedComment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class LikedCommentDaoImpl implements LikedCommentDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LikedComment> __insertionAdapterOfLikedComment;

    private final EntityDeletionOrUpdateAdapter<LikedComment> __deletionAdapterOfLikedComment;

    public LikedCommentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLikedComment = new EntityInsertionAdapter<LikedComment>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means liking the same comment twice leaves a single row.
                return "INSERT OR REPLACE INTO `likedComment` (`commentId`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LikedComment value) {
                stmt.bindString(1, value.getCommentId());
            }
        };
        this.__deletionAdapterOfLikedComment = new EntityDeletionOrUpdateAdapter<LikedComment>(__db) {
            @Override
            public String createQuery() {
                // Matches on commentId only, so deleting a comment that was never liked removes
                // nothing and does not fail.
                return "DELETE FROM `likedComment` WHERE `commentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LikedComment value) {
                stmt.bindString(1, value.getCommentId());
            }
        };
    }

    @Override
    public void insert(final LikedComment comment) {
        __db.assertNotSuspendingTransaction();
        // Like every write here, it runs in a transaction, so a throw during the insert leaves the
        // table unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLikedComment.insert(comment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final LikedComment comment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the comment's id into the DELETE above and runs it.
            __deletionAdapterOfLikedComment.handle(comment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<LikedComment>> getLikedComments() {
        // The lambda runs on Dispatchers.IO inside RoomFlows, once when collection starts and
        // again after each change of likedComment.
        return RoomFlows.createFlow(__db, new String[]{"likedComment"}, () -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM likedComment", 0);
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
                // Sized from the row count, so an empty table emits an empty list.
                final List<LikedComment> _result = new ArrayList<LikedComment>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new LikedComment(_cursor.getString(_cursorIndexOfCommentId)));
                }
                return _result;
            } finally {
                // Released on every run, because each run acquires a fresh statement.
                _cursor.close();
                _statement.release();
            }
        });
    }

    @Override
    public boolean isLiked(final String commentId) {
        // EXISTS always yields one row holding 0 or 1, so no liked rows are copied out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM likedComment WHERE commentId = ?)", 1);
        _statement.bindString(1, commentId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A stored id gives 1 and so true, and an unknown id gives 0 and so false; moveToFirst
            // makes an empty cursor return false.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
