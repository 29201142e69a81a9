/*
 * Plain data holder for one exam: a nullable Long key, a display name, the list of its subjects,
 * and a selection flag that only lives in memory.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An exam with its subjects. Stored by SubjectBeanDao (table SUBJECT_BEAN): id is the key and
 * subject_list is kept as JSON text through B_Converter. select is a screen flag and is not stored.
 */
public class SubjectBean implements Serializable {

    /**
     * Null until the bean is inserted; SubjectBeanDao then writes the new row id back through
     * setId.
     */
    private Long id;
    private String name;
    private List<SubjectListBean> subject_list;
    private boolean select;

    /**
     * Sets the three stored fields at once; select keeps its default false.
     */
    public SubjectBean(Long id, String name, List<SubjectListBean> subject_list) {
        this.id = id;
        this.name = name;
        this.subject_list = subject_list;
    }

    public SubjectBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubjectListBean> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<SubjectListBean> subject_list) {
        this.subject_list = subject_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
