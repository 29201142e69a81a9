/*
 * Enum of exam kinds whose constants also carry mutable launch settings: name, subject, id, type,
 * fresh, sign and do_type.
 */
package are.goodthey.flashafraid.beans;

/**
 * Kind of exam EmptyActivity runs. Each constant is one shared object: callers set its fields
 * before passing it in an intent, so values set for one start stay until the next caller changes
 * them.
 */
public enum ExamType {
    DayExam,
    HistoryExam,
    ErrorExam,
    DayExam_REPEAT,
    SimulateExam;

    /**
     * Java serialises an enum by name only, so these fields are not carried in the intent. The
     * receiver reads them from the same constant in memory, and after the process restarts they
     * are back to null or 0.
     */
    private String name;
    private int subject_id;
    private int id;
    private int type;
    /**
     * fresh, type and do_type are plain ints; nothing here limits their values.
     */
    private int fresh;
    private String sign;
    private int do_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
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

    public int getFresh() {
        return fresh;
    }

    public void setFresh(int fresh) {
        this.fresh = fresh;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getDo_type() {
        return do_type;
    }

    public void setDo_type(int do_type) {
        this.do_type = do_type;
    }
}
