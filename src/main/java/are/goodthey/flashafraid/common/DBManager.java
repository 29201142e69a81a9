/*
 * Lazily creates one DaoSession over the exam.db file and shares it app-wide through a
 * synchronized singleton.
 */
package are.goodthey.flashafraid.common;

import are.goodthey.flashafraid.App;
import are.goodthey.flashafraid.greendao.db.DaoMaster;
import are.goodthey.flashafraid.greendao.db.DaoSession;

/**
 * Opens the local database once, on first use, and hands out its single DaoSession.
 */
public class DBManager {

    private static final String DB_NAME = "exam.db";

    private static DBManager mDbManager;

    private final DaoSession mDaoSession;

    private DBManager() {
        // DevOpenHelper drops and recreates all tables when SCHEMA_VERSION rises, so stored exams
        // and subjects are lost on upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized keeps two threads from opening the database twice on first use.
     */
    public static synchronized DBManager getDbManager() {
        if (mDbManager == null) {
            mDbManager = new DBManager();
        }
        return mDbManager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
