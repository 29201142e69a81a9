/*
 * Carries one consultation order row as plain fields with getters and setters; nothing here
 * validates or converts the values.
 */
package are.goodthey.flashafraid.beans;

/**
 * One consultation order row. created_time is in seconds.
 */
public class ConsultOrderBean {

    private String name;
    private String order_sn;
    /**
     * updatetime is text while created_time is numeric, so the two times need different handling.
     */
    private String updatetime;
    private String amount;
    private String refund_denial_reason;
    /**
     * Multiply by 1000 before handing it to java.util.Date, which counts milliseconds. The field
     * is a long, so the product fits: 2,000,000,000 × 1000 would overflow an int but not a long.
     */
    private long created_time;
    /**
     * An int field, so it reads 0 until set.
     */
    private int refund_status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefund_denial_reason() {
        return refund_denial_reason;
    }

    public void setRefund_denial_reason(String refund_denial_reason) {
        this.refund_denial_reason = refund_denial_reason;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }
}
