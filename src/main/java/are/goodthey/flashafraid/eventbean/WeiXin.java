/*
 * Immutable EventBus payload whose meaning is set by type; errCode and code are only filled by the
 * three-argument constructor.
 */
package are.goodthey.flashafraid.eventbean;

/**
 * EventBus event for a WeChat result or an exam refresh. type: 1 login, 2 share, 3 payment,
 * 4 exam submitted or saved. errCode is WeChat's result code (0 = success); code is the login
 * auth code.
 */
public class WeiXin {

    private int type;
    private int errCode;
    private String code;

    /**
     * Leaves errCode at 0 and code null, for events that carry no WeChat result.
     */
    public WeiXin(int type) {
        this.type = type;
    }

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
