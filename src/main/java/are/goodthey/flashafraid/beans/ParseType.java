/*
 * Enum of analysis kinds whose constants carry the caller's name, sign, id and type.
 */
package are.goodthey.flashafraid.beans;

/**
 * Kind of answer analysis ParsExamActivity shows. Like ExamType, each constant is one shared
 * object whose fields the caller sets before starting the screen. id is a question id for
 * SINGLE_EXAM and a subject id for ERROR_LOOK and ERROR_DESTROY.
 */
public enum ParseType {
    ALL_EXAM,
    WRONG_EXAM,
    SINGLE_EXAM,
    COLLECT_EXAM,
    ERROR_LOOK,
    ERROR_DESTROY;

    /**
     * Only the constant's name goes through serialisation, so these fields reach ParsExamActivity
     * through the shared constant in the same process, and they reset to null or 0 after a
     * restart.
     */
    private String name;
    private String sign;
    private int id;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
