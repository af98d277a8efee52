package ch.dorbero.android.database;

import androidx.room.RoomDatabase;

/**
 * The database's four DAOs. DorbeRoDatabase_Impl creates each one on first request and returns
 * that same instance afterwards.
 */
public abstract class DorbeRoDatabase extends RoomDatabase {
    public abstract BriefingDao briefingDao();

    public abstract NavigationLinkDao navigationLinkDao();

    public abstract ActivatedSiteDao activatedSiteDao();

    public abstract LikedCommentDao likedCommentDao();
}
