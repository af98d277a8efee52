package ch.dorbero.android.database;

import a3.ActivatedSiteDao;
import a3.BriefingDao;
import a3.LikedCommentDao;
import a3.NavigationLinkDao;

import x1.a0_2;

/**
 * The database's four DAOs. DorbeRoDatabase_Impl creates each one on first request and returns
 * that same instance afterwards.
 */
public abstract class DorbeRoDatabase extends a0_2 {
    public abstract BriefingDao briefingDao();

    public abstract NavigationLinkDao navigationLinkDao();

    public abstract ActivatedSiteDao activatedSiteDao();

    public abstract LikedCommentDao likedCommentDao();
}
