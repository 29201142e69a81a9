package are.goodthey.flashafraid.beans;

/**
 * Kind of answer analysis ParsExamActivity shows. Like ExamType, each constant is one shared
 * object whose fields the caller sets before starting the screen. id is a question id for
 * SINGLE_EXAM and a subject id for ERROR_LOOK and ERROR_DESTROY.
 */
public enum ParseType {
    ALL_EXAM("全部解析"),
    WRONG_EXAM("错题解析"),
    SINGLE_EXAM("试题解析"),
    COLLECT_EXAM("我的收藏"),
    ERROR_LOOK("查看错题"),
    ERROR_DESTROY("已消灭");

    private String name;
    private String sign;
    private int id;
    private int type;

    ParseType(String name) {
        this.name = name;
    }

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
