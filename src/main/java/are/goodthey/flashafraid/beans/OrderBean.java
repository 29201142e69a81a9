/*
 * Carries one purchase order row as plain fields: product text and image, payment time, amount,
 * order number, denial reason and three int values.
 */
package are.goodthey.flashafraid.beans;

/**
 * One purchase order row. refund_status is -1 (none), 0 (in review), 1 (refunded) or 2 (denied).
 */
public class OrderBean {

    private String product_name;
    private String product_image;
    private String pay_time;
    /**
     * amount is text, so "12.50" + "1" joins to "12.501" unless it is parsed first.
     */
    private String amount;
    private String order_sn_self;
    /**
     * Matters for status 2; when unset it is null, so check it before showing it.
     */
    private String denial_reason;
    private int support_refund;
    /**
     * An unset int reads 0, which under these codes means in review, not none; a row must carry -1
     * explicitly to read as having no refund.
     */
    private int refund_status;
    /**
     * refund_times is a plain int count and reads 0 until set.
     */
    private int refund_times;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_sn_self() {
        return order_sn_self;
    }

    public void setOrder_sn_self(String order_sn_self) {
        this.order_sn_self = order_sn_self;
    }

    public String getDenial_reason() {
        return denial_reason;
    }

    public void setDenial_reason(String denial_reason) {
        this.denial_reason = denial_reason;
    }

    public int getSupport_refund() {
        return support_refund;
    }

    public void setSupport_refund(int support_refund) {
        this.support_refund = support_refund;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getRefund_times() {
        return refund_times;
    }

    public void setRefund_times(int refund_times) {
        this.refund_times = refund_times;
    }
}
