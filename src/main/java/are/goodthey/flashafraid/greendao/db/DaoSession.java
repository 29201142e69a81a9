/*
 * Builds one DailyBeanDao and one SubjectBeanDao for a single database connection and lets callers
 * or greenDAO look them up by entity class.
 */
package are.goodthey.flashafraid.greendao.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.SubjectBean;

/**
 * Session holding one DAO per entity, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dailyBeanDaoConfig;
    private final DaoConfig subjectBeanDaoConfig;

    private final DailyBeanDao dailyBeanDao;
    private final SubjectBeanDao subjectBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so the identity scope set next belongs to this session
        // alone.
        dailyBeanDaoConfig = daoConfigMap.get(DailyBeanDao.class).clone();
        // type chooses the cache: with Session scope, entities loaded twice by key are the same
        // object while the session cache holds them.
        dailyBeanDaoConfig.initIdentityScope(type);

        subjectBeanDaoConfig = daoConfigMap.get(SubjectBeanDao.class).clone();
        subjectBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are initialised; passing this lets them reach
        // the session.
        dailyBeanDao = new DailyBeanDao(dailyBeanDaoConfig, this);
        subjectBeanDao = new SubjectBeanDao(subjectBeanDaoConfig, this);

        // Registering by entity class lets generic session calls such as insert(entity) find the
        // right DAO.
        registerDao(DailyBean.class, dailyBeanDao);
        registerDao(SubjectBean.class, subjectBeanDao);
    }

    public DailyBeanDao getDailyBeanDao() {
        return dailyBeanDao;
    }

    public SubjectBeanDao getSubjectBeanDao() {
        return subjectBeanDao;
    }

}
