package com.zenvetec.gama567deepji.model;

/**
 * One dated row of a result chart, as a screen hands it to GameResult.
 */
public class DashboardGameResult {

    private String date;
    private String one;
    private String two;
    private String three;

    public DashboardGameResult(String date, String one, String two, String three) {
        this.date = date;
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
