/*
 * Serializable wrapper around one list of DailyBean.ListBean.SourceDataBean items, exposed as
 * subQuestion.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

public class MultiDailyBean implements Serializable {

    /**
     * A fixed UID keeps older serialized instances readable after compatible field changes.
     * Changing this number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7206947934909492181L;

    /**
     * Serialization succeeds only if the list's runtime class and its elements are Serializable.
     */
    private List<DailyBean.ListBean.SourceDataBean> subQuestion;

    public List<DailyBean.ListBean.SourceDataBean> getSubQuestion() {
        return subQuestion;
    }

    public void setSubQuestion(List<DailyBean.ListBean.SourceDataBean> subQuestion) {
        this.subQuestion = subQuestion;
    }

}
