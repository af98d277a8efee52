package ch.dorbero.android.database;

import a3.ActivatedSiteDao;
import a3.ActivatedSiteDaoImpl;
import a3.BriefingDao;
import a3.BriefingDaoImpl;
import a3.LikedCommentDao;
import a3.LikedCommentDaoImpl;
import a3.NavigationLinkDao;
import a3.NavigationLinkDaoImpl;

import android.content.Context;

import androidx.annotation.NonNull;

import b2.c_2;
import b2.d_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x1.b0_2;
import x1.m_2;
import x1.v_2;

import z1.e_2;

/**
 * Creates the seven tables, checks on open that their layout matches what is expected, and hands
 * out one DAO instance of each kind.
 */
public final class DorbeRoDatabase_Impl extends DorbeRoDatabase {

    /**
     * Volatile so that a DAO published under the lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile BriefingDao _briefingDao;

    public volatile ActivatedSiteDao _activatedSiteDao;

    public volatile LikedCommentDao _likedCommentDao;

    public volatile NavigationLinkDao _navigationLinkDao;

    @NonNull
    @Override
    public d_2 d(@NonNull final m_2 config) {
        // The same schema is written out twice here, once as CREATE statements and once as the
        // expected layout in b. A change to one must be mirrored in the other.
        final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(2) {
            @Override
            public void a(@NonNull final c_2 db) {
                // Every column is TEXT NOT NULL, and each table has a single-column primary key.
                db.s("CREATE TABLE IF NOT EXISTS `briefings` (`id` TEXT NOT NULL, `authors` TEXT NOT NULL, `canonical` TEXT NOT NULL, `dateNextBriefing` TEXT NOT NULL, `displayDate` TEXT NOT NULL, `htmlDetailUrl` TEXT NOT NULL, `htmlIntroUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `tracking` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `navigationlinks` (`dataProtection` TEXT NOT NULL, `links` TEXT NOT NULL, `termsOfUse` TEXT NOT NULL, PRIMARY KEY(`links`))");
                db.s("CREATE TABLE IF NOT EXISTS `activatedSites` (`briefingPushTopic` TEXT NOT NULL, `locale` TEXT NOT NULL, `segment` TEXT NOT NULL, PRIMARY KEY(`locale`))");
                db.s("CREATE TABLE IF NOT EXISTS `Link` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.s("CREATE TABLE IF NOT EXISTS `DataProtection` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.s("CREATE TABLE IF NOT EXISTS `TermsOfUse` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.s("CREATE TABLE IF NOT EXISTS `likedComment` (`commentId` TEXT NOT NULL, PRIMARY KEY(`commentId`))");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This value also appears as the first hash argument to the callback constructor.
                // Changing one without the other leaves them disagreeing.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b748ec28979f24533a9721a984b9b339')");
            }

            // Compares each table found in db with the expected layout, in creation order. The
            // first mismatch ends the check with false and an Expected/Found message, so later
            // tables are not checked. True comes back only when all seven match.
            @Override
            @NonNull
            public b0_2.b_2 b(@NonNull final c_2 db) {
                // The capacity equals the column count of the table.
                final HashMap<String, e_2.a_2> _columnsBriefings = new HashMap<String, e_2.a_2>(10);
                // The fourth argument is 1 only for the column the CREATE statement declares as
                // PRIMARY KEY, and 0 for every other column.
                _columnsBriefings.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsBriefings.put("authors", new e_2.a_2("authors", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("canonical", new e_2.a_2("canonical", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("dateNextBriefing", new e_2.a_2("dateNextBriefing", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("displayDate", new e_2.a_2("displayDate", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("htmlDetailUrl", new e_2.a_2("htmlDetailUrl", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("htmlIntroUrl", new e_2.a_2("htmlIntroUrl", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("tracking", new e_2.a_2("tracking", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
                // Empty sets: a table that has gained any foreign key or index no longer compares
                // equal.
                final HashSet<e_2.b_2> _foreignKeysBriefings = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesBriefings = new HashSet<e_2.d_2>(0);
                final e_2 _infoBriefings = new e_2("briefings", _columnsBriefings, _foreignKeysBriefings, _indicesBriefings);
                final e_2 _existingBriefings = e_2.a(db, "briefings");
                if (!_infoBriefings.equals(_existingBriefings)) {
                    return new b0_2.b_2(false, "briefings(ch.dorbero.android.briefing.models.Briefing).\n"
                            + " Expected:\n" + _infoBriefings + "\n"
                            + " Found:\n" + _existingBriefings);
                }
                final HashMap<String, e_2.a_2> _columnsNavigationlinks = new HashMap<String, e_2.a_2>(3);
                _columnsNavigationlinks.put("dataProtection", new e_2.a_2("dataProtection", "TEXT", true, 0, null, 1));
                _columnsNavigationlinks.put("links", new e_2.a_2("links", "TEXT", true, 1, null, 1));
                _columnsNavigationlinks.put("termsOfUse", new e_2.a_2("termsOfUse", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysNavigationlinks = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesNavigationlinks = new HashSet<e_2.d_2>(0);
                final e_2 _infoNavigationlinks = new e_2("navigationlinks", _columnsNavigationlinks, _foreignKeysNavigationlinks, _indicesNavigationlinks);
                final e_2 _existingNavigationlinks = e_2.a(db, "navigationlinks");
                if (!_infoNavigationlinks.equals(_existingNavigationlinks)) {
                    return new b0_2.b_2(false, "navigationlinks(ch.dorbero.android.more.model.NavigationLinkResponse).\n"
                            + " Expected:\n" + _infoNavigationlinks + "\n"
                            + " Found:\n" + _existingNavigationlinks);
                }
                final HashMap<String, e_2.a_2> _columnsActivatedSites = new HashMap<String, e_2.a_2>(3);
                _columnsActivatedSites.put("briefingPushTopic", new e_2.a_2("briefingPushTopic", "TEXT", true, 0, null, 1));
                _columnsActivatedSites.put("locale", new e_2.a_2("locale", "TEXT", true, 1, null, 1));
                _columnsActivatedSites.put("segment", new e_2.a_2("segment", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysActivatedSites = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesActivatedSites = new HashSet<e_2.d_2>(0);
                final e_2 _infoActivatedSites = new e_2("activatedSites", _columnsActivatedSites, _foreignKeysActivatedSites, _indicesActivatedSites);
                final e_2 _existingActivatedSites = e_2.a(db, "activatedSites");
                if (!_infoActivatedSites.equals(_existingActivatedSites)) {
                    return new b0_2.b_2(false, "activatedSites(ch.dorbero.android.onboarding.model.ActivatedSite).\n"
                            + " Expected:\n" + _infoActivatedSites + "\n"
                            + " Found:\n" + _existingActivatedSites);
                }
                final HashMap<String, e_2.a_2> _columnsLink = new HashMap<String, e_2.a_2>(2);
                _columnsLink.put("htmlDetailUrl", new e_2.a_2("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsLink.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysLink = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesLink = new HashSet<e_2.d_2>(0);
                final e_2 _infoLink = new e_2("Link", _columnsLink, _foreignKeysLink, _indicesLink);
                final e_2 _existingLink = e_2.a(db, "Link");
                if (!_infoLink.equals(_existingLink)) {
                    return new b0_2.b_2(false, "Link(ch.dorbero.android.more.model.Link).\n"
                            + " Expected:\n" + _infoLink + "\n"
                            + " Found:\n" + _existingLink);
                }
                final HashMap<String, e_2.a_2> _columnsDataProtection = new HashMap<String, e_2.a_2>(2);
                _columnsDataProtection.put("htmlDetailUrl", new e_2.a_2("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsDataProtection.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysDataProtection = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesDataProtection = new HashSet<e_2.d_2>(0);
                final e_2 _infoDataProtection = new e_2("DataProtection", _columnsDataProtection, _foreignKeysDataProtection, _indicesDataProtection);
                final e_2 _existingDataProtection = e_2.a(db, "DataProtection");
                if (!_infoDataProtection.equals(_existingDataProtection)) {
                    return new b0_2.b_2(false, "DataProtection(ch.dorbero.android.more.model.DataProtection).\n"
                            + " Expected:\n" + _infoDataProtection + "\n"
                            + " Found:\n" + _existingDataProtection);
                }
                final HashMap<String, e_2.a_2> _columnsTermsOfUse = new HashMap<String, e_2.a_2>(2);
                _columnsTermsOfUse.put("htmlDetailUrl", new e_2.a_2("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsTermsOfUse.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysTermsOfUse = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesTermsOfUse = new HashSet<e_2.d_2>(0);
                final e_2 _infoTermsOfUse = new e_2("TermsOfUse", _columnsTermsOfUse, _foreignKeysTermsOfUse, _indicesTermsOfUse);
                final e_2 _existingTermsOfUse = e_2.a(db, "TermsOfUse");
                if (!_infoTermsOfUse.equals(_existingTermsOfUse)) {
                    return new b0_2.b_2(false, "TermsOfUse(ch.dorbero.android.more.model.TermsOfUse).\n"
                            + " Expected:\n" + _infoTermsOfUse + "\n"
                            + " Found:\n" + _existingTermsOfUse);
                }
                final HashMap<String, e_2.a_2> _columnsLikedComment = new HashMap<String, e_2.a_2>(1);
                _columnsLikedComment.put("commentId", new e_2.a_2("commentId", "TEXT", true, 1, null, 1));
                final HashSet<e_2.b_2> _foreignKeysLikedComment = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesLikedComment = new HashSet<e_2.d_2>(0);
                final e_2 _infoLikedComment = new e_2("likedComment", _columnsLikedComment, _foreignKeysLikedComment, _indicesLikedComment);
                final e_2 _existingLikedComment = e_2.a(db, "likedComment");
                if (!_infoLikedComment.equals(_existingLikedComment)) {
                    return new b0_2.b_2(false, "likedComment(ch.dorbero.android.debate.detail.model.LikedComment).\n"
                            + " Expected:\n" + _infoLikedComment + "\n"
                            + " Found:\n" + _existingLikedComment);
                }
                return new b0_2.b_2(true, null);
            }
        }, "b748ec28979f24533a9721a984b9b339", "2d7af3a1d4c0896f02a38eed61152ae8");
        // A null context is rejected here, before the helper is built.
        final Context _context = config.b;
        final String _name = config.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final c2.c_2 _factory = (c2.c_2) config.a;
        return new c2.b_2(_context, _name, _openCallback, false);
    }

    @NonNull
    @Override
    public v_2 c() {
        // No shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same seven tables created in the open callback. A table added to the schema
        // but left out here would be missing from this list.
        return new v_2(this, _shadowTablesMap, _viewTables, "briefings","navigationlinks","activatedSites","Link","DataProtection","TermsOfUse","likedComment");
    }

    @NonNull
    @Override
    public BriefingDao briefingDao() {
        if (_briefingDao != null) {
            return _briefingDao;
        } else {
            // Double-checked locking: the second null test under the lock keeps two threads that
            // both saw null from creating two DAOs.
            synchronized(this) {
                if(_briefingDao == null) {
                    _briefingDao = new BriefingDaoImpl(this);
                }
                return _briefingDao;
            }
        }
    }

    @NonNull
    @Override
    public NavigationLinkDao navigationLinkDao() {
        if (_navigationLinkDao != null) {
            return _navigationLinkDao;
        } else {
            synchronized(this) {
                if(_navigationLinkDao == null) {
                    _navigationLinkDao = new NavigationLinkDaoImpl(this);
                }
                return _navigationLinkDao;
            }
        }
    }

    @NonNull
    @Override
    public ActivatedSiteDao activatedSiteDao() {
        if (_activatedSiteDao != null) {
            return _activatedSiteDao;
        } else {
            synchronized(this) {
                if(_activatedSiteDao == null) {
                    _activatedSiteDao = new ActivatedSiteDaoImpl(this);
                }
                return _activatedSiteDao;
            }
        }
    }

    @NonNull
    @Override
    public LikedCommentDao likedCommentDao() {
        if (_likedCommentDao != null) {
            return _likedCommentDao;
        } else {
            synchronized(this) {
                if(_likedCommentDao == null) {
                    _likedCommentDao = new LikedCommentDaoImpl(this);
                }
                return _likedCommentDao;
            }
        }
    }

    /**
     * Maps each of the four DAO interfaces to an empty list. A DAO added to the database but not
     * to this map is absent from the result.
     */
    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BriefingDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActivatedSiteDao.class, Collections.emptyList());
        _typeConvertersMap.put(LikedCommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(NavigationLinkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
