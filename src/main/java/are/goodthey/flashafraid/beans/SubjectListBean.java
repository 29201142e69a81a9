/*
 * Serializable value for a single subject, identified by an int id, with a name and an in-memory
 * selection flag.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;

/**
 * One subject of an exam. Two beans are equal when their ids match, whatever their select flag,
 * so stored and freshly fetched copies of a subject compare equal.
 */
public class SubjectListBean implements Serializable {

    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Only id is compared, so List.contains or remove finds a subject even when its name or
        // select differ.
        return id == ((SubjectListBean) o).id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashing consistent with equals; two beans with id 7
        // both hash to 7.
        return id;
    }
}
