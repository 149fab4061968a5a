/*
 * Immutable holder of five strings: the constructor stores remark, date, time, type and amount as
 * given, and each getter returns its field unchanged, so no parsing, checking or defaulting
 * happens here.
 */
package com.zenvetec.gama567deepji.model;

/**
 * One notification or wallet transaction, as a screen hands it to NotificationsAdapter or
 * WalletHistoryAdapter.
 */
public class PaymentResponseData {

    private String remark;
    private String date;
    private String time;
    /**
     * The wallet tests pass "received", "sent" or an empty type, and expect it to pick the
     * amount's sign and colour.
     */
    private String type;
    private String amount;

    public PaymentResponseData(String remark, String date, String time, String type, String amount) {
        this.remark = remark;
        this.date = date;
        this.time = time;
        this.type = type;
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
