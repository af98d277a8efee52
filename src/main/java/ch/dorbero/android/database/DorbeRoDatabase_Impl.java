/*
 * Room implementation of DorbeRoDatabase, built around seven tables, each with a single-column
 * TEXT primary key. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates those tables. Room calls into that delegate when the database file is created,
 * migrated or opened. createInvalidationTracker lists the same seven tables so that writes notify
 * observers, and clearAllTables empties them. The four DAO getters lazily build one implementation
 * each and share it afterwards. Table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means editing all five.
 */
package ch.dorbero.android.database;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class DorbeRoDatabase_Impl extends DorbeRoDatabase {

    /**
     * The DAO fields are volatile so the unlocked first check in each getter sees a fully built
     * instance when another thread created it under the lock.
     */
    public volatile BriefingDao _briefingDao;

    public volatile ActivatedSiteDao _activatedSiteDao;

    public volatile LikedCommentDao _likedCommentDao;

    public volatile NavigationLinkDao _navigationLinkDao;

    /**
     * Builds a RoomOpenHelper for schema version 2 with an identity hash and a legacy hash. It
     * then hands that helper as the callback to the SupportSQLiteOpenHelper produced by the
     * configuration's factory.
     */
    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The same schema is written out twice here, once as CREATE statements and once as the
        // expected layout in onValidateSchema. A change to one must be mirrored in the other.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // Every column is TEXT NOT NULL. IF NOT EXISTS lets this run over tables that already
            // exist without failing.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `briefings` (`id` TEXT NOT NULL, `authors` TEXT NOT NULL, `canonical` TEXT NOT NULL, `dateNextBriefing` TEXT NOT NULL, `displayDate` TEXT NOT NULL, `htmlDetailUrl` TEXT NOT NULL, `htmlIntroUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `tracking` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `navigationlinks` (`dataProtection` TEXT NOT NULL, `links` TEXT NOT NULL, `termsOfUse` TEXT NOT NULL, PRIMARY KEY(`links`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `activatedSites` (`briefingPushTopic` TEXT NOT NULL, `locale` TEXT NOT NULL, `segment` TEXT NOT NULL, PRIMARY KEY(`locale`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Link` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DataProtection` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TermsOfUse` (`htmlDetailUrl` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`htmlDetailUrl`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `likedComment` (`commentId` TEXT NOT NULL, PRIMARY KEY(`commentId`))");
                // Room compares the hash stored here with the one passed to RoomOpenHelper on each
                // open. The literal below must stay equal to the first hash argument after the
                // delegate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for this id, so re-running creation
                // overwrites the row rather than adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b748ec28979f24533a9721a984b9b339')");
            }

            // Drops the seven app tables but leaves room_master_table, whose row createAllTables
            // later replaces. mCallbacks is null when no callbacks were registered, hence the
            // check.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `briefings`");
                db.execSQL("DROP TABLE IF EXISTS `navigationlinks`");
                db.execSQL("DROP TABLE IF EXISTS `activatedSites`");
                db.execSQL("DROP TABLE IF EXISTS `Link`");
                db.execSQL("DROP TABLE IF EXISTS `DataProtection`");
                db.execSQL("DROP TABLE IF EXISTS `TermsOfUse`");
                db.execSQL("DROP TABLE IF EXISTS `likedComment`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs for a freshly created database after its tables exist, and forwards that event
            // to every registered callback in order.
            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // The database is stored and the invalidation tracker initialised before any callback
            // runs, so callbacks already see a ready database and tracker.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Removes Room's FTS sync triggers before migrations touch the schema.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the tables in creation order and returns at the first mismatch, with a
            // message naming the table, its entity class, and the expected and found layouts. Room
            // treats a false result as a failed open or migration.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsBriefings = new HashMap<String, TableInfo.Column>(10);
                // Each column is not-null to match NOT NULL, with no default to match the CREATE
                // statements. A primary-key position of 1 marks the key column and 0 any other
                // column.
                _columnsBriefings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBriefings.put("authors", new TableInfo.Column("authors", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("canonical", new TableInfo.Column("canonical", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("dateNextBriefing", new TableInfo.Column("dateNextBriefing", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("displayDate", new TableInfo.Column("displayDate", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("htmlDetailUrl", new TableInfo.Column("htmlDetailUrl", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("htmlIntroUrl", new TableInfo.Column("htmlIntroUrl", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("tracking", new TableInfo.Column("tracking", "TEXT", true, 0, null, 1));
                _columnsBriefings.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // Both sets stay empty because the CREATE statements declare no foreign keys or
                // indices; adding one there means adding it here too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBriefings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBriefings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBriefings = new TableInfo("briefings", _columnsBriefings, _foreignKeysBriefings, _indicesBriefings);
                // Reads the table's actual structure from the open database; a missing table or
                // any column difference makes equals fail.
                final TableInfo _existingBriefings = TableInfo.read(db, "briefings");
                if (!_infoBriefings.equals(_existingBriefings)) {
                    return new RoomOpenHelper.ValidationResult(false, "briefings(ch.dorbero.android.briefing.models.Briefing).\n"
                            + " Expected:\n" + _infoBriefings + "\n"
                            + " Found:\n" + _existingBriefings);
                }
                final HashMap<String, TableInfo.Column> _columnsNavigationlinks = new HashMap<String, TableInfo.Column>(3);
                _columnsNavigationlinks.put("dataProtection", new TableInfo.Column("dataProtection", "TEXT", true, 0, null, 1));
                // Here the key is links rather than the first column, matching PRIMARY
                // KEY(`links`) in createAllTables.
                _columnsNavigationlinks.put("links", new TableInfo.Column("links", "TEXT", true, 1, null, 1));
                _columnsNavigationlinks.put("termsOfUse", new TableInfo.Column("termsOfUse", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationlinks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNavigationlinks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNavigationlinks = new TableInfo("navigationlinks", _columnsNavigationlinks, _foreignKeysNavigationlinks, _indicesNavigationlinks);
                final TableInfo _existingNavigationlinks = TableInfo.read(db, "navigationlinks");
                if (!_infoNavigationlinks.equals(_existingNavigationlinks)) {
                    return new RoomOpenHelper.ValidationResult(false, "navigationlinks(ch.dorbero.android.more.model.NavigationLinkResponse).\n"
                            + " Expected:\n" + _infoNavigationlinks + "\n"
                            + " Found:\n" + _existingNavigationlinks);
                }
                final HashMap<String, TableInfo.Column> _columnsActivatedSites = new HashMap<String, TableInfo.Column>(3);
                _columnsActivatedSites.put("briefingPushTopic", new TableInfo.Column("briefingPushTopic", "TEXT", true, 0, null, 1));
                // locale is the key of activatedSites, so a second row with the same locale
                // conflicts with the first.
                _columnsActivatedSites.put("locale", new TableInfo.Column("locale", "TEXT", true, 1, null, 1));
                _columnsActivatedSites.put("segment", new TableInfo.Column("segment", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivatedSites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivatedSites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivatedSites = new TableInfo("activatedSites", _columnsActivatedSites, _foreignKeysActivatedSites, _indicesActivatedSites);
                final TableInfo _existingActivatedSites = TableInfo.read(db, "activatedSites");
                if (!_infoActivatedSites.equals(_existingActivatedSites)) {
                    return new RoomOpenHelper.ValidationResult(false, "activatedSites(ch.dorbero.android.onboarding.model.ActivatedSite).\n"
                            + " Expected:\n" + _infoActivatedSites + "\n"
                            + " Found:\n" + _existingActivatedSites);
                }
                // Link, DataProtection and TermsOfUse share one layout: htmlDetailUrl as key plus
                // title.
                final HashMap<String, TableInfo.Column> _columnsLink = new HashMap<String, TableInfo.Column>(2);
                _columnsLink.put("htmlDetailUrl", new TableInfo.Column("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsLink.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLink = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLink = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLink = new TableInfo("Link", _columnsLink, _foreignKeysLink, _indicesLink);
                final TableInfo _existingLink = TableInfo.read(db, "Link");
                if (!_infoLink.equals(_existingLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "Link(ch.dorbero.android.more.model.Link).\n"
                            + " Expected:\n" + _infoLink + "\n"
                            + " Found:\n" + _existingLink);
                }
                final HashMap<String, TableInfo.Column> _columnsDataProtection = new HashMap<String, TableInfo.Column>(2);
                _columnsDataProtection.put("htmlDetailUrl", new TableInfo.Column("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsDataProtection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDataProtection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDataProtection = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDataProtection = new TableInfo("DataProtection", _columnsDataProtection, _foreignKeysDataProtection, _indicesDataProtection);
                final TableInfo _existingDataProtection = TableInfo.read(db, "DataProtection");
                if (!_infoDataProtection.equals(_existingDataProtection)) {
                    return new RoomOpenHelper.ValidationResult(false, "DataProtection(ch.dorbero.android.more.model.DataProtection).\n"
                            + " Expected:\n" + _infoDataProtection + "\n"
                            + " Found:\n" + _existingDataProtection);
                }
                final HashMap<String, TableInfo.Column> _columnsTermsOfUse = new HashMap<String, TableInfo.Column>(2);
                _columnsTermsOfUse.put("htmlDetailUrl", new TableInfo.Column("htmlDetailUrl", "TEXT", true, 1, null, 1));
                _columnsTermsOfUse.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTermsOfUse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTermsOfUse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTermsOfUse = new TableInfo("TermsOfUse", _columnsTermsOfUse, _foreignKeysTermsOfUse, _indicesTermsOfUse);
                final TableInfo _existingTermsOfUse = TableInfo.read(db, "TermsOfUse");
                if (!_infoTermsOfUse.equals(_existingTermsOfUse)) {
                    return new RoomOpenHelper.ValidationResult(false, "TermsOfUse(ch.dorbero.android.more.model.TermsOfUse).\n"
                            + " Expected:\n" + _infoTermsOfUse + "\n"
                            + " Found:\n" + _existingTermsOfUse);
                }
                final HashMap<String, TableInfo.Column> _columnsLikedComment = new HashMap<String, TableInfo.Column>(1);
                // likedComment has a single column, and that column is its key.
                _columnsLikedComment.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLikedComment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLikedComment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLikedComment = new TableInfo("likedComment", _columnsLikedComment, _foreignKeysLikedComment, _indicesLikedComment);
                final TableInfo _existingLikedComment = TableInfo.read(db, "likedComment");
                if (!_infoLikedComment.equals(_existingLikedComment)) {
                    return new RoomOpenHelper.ValidationResult(false, "likedComment(ch.dorbero.android.debate.detail.model.LikedComment).\n"
                            + " Expected:\n" + _infoLikedComment + "\n"
                            + " Found:\n" + _existingLikedComment);
                }
                // Reached only when all seven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b748ec28979f24533a9721a984b9b339", "2d7af3a1d4c0896f02a38eed61152ae8");
        final Context _context = config.context;
        final String _name = config.name;
        // A null context is rejected before the factory is used.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Factory _factory = config.sqliteOpenHelperFactory;
        // The config's name is passed through, and _openCallback is the callback, so creation,
        // migration and open all run through the delegate above.
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. Any table
        // missing from the name list would not notify observers of writes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "briefings","navigationlinks","activatedSites","Link","DataProtection","TermsOfUse","likedComment");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All rows go in one transaction and the tables remain. If a DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `briefings`");
            _db.execSQL("DELETE FROM `navigationlinks`");
            _db.execSQL("DELETE FROM `activatedSites`");
            _db.execSQL("DELETE FROM `Link`");
            _db.execSQL("DELETE FROM `DataProtection`");
            _db.execSQL("DELETE FROM `TermsOfUse`");
            _db.execSQL("DELETE FROM `likedComment`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so it is skipped while a caller's
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the fast path reads the volatile field without locking. The
     * second check under the lock ensures two racing threads build only one BriefingDaoImpl.
     */
    @NonNull
    @Override
    public BriefingDao briefingDao() {
        if (_briefingDao != null) {
            return _briefingDao;
        } else {
            synchronized(this) {
                if(_briefingDao == null) {
                    _briefingDao = new BriefingDaoImpl(this);
                }
                return _briefingDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as briefingDao, for NavigationLinkDaoImpl.
     */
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

    /**
     * Same lazy, locked creation as briefingDao, for ActivatedSiteDaoImpl.
     */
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

    /**
     * Same lazy, locked creation as briefingDao, for LikedCommentDaoImpl.
     */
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
     * Each of the four DAOs maps to an empty list, meaning none needs a type converter supplied at
     * build time.
     */
    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BriefingDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActivatedSiteDao.class, Collections.emptyList());
        _typeConvertersMap.put(LikedCommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(NavigationLinkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
