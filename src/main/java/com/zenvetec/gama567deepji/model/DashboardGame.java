package com.zenvetec.gama567deepji.model;

/**
 * One market as a screen hands it to GReferal or Referal. Times are "HH:mm", and a market status
 * of "0" marks a holiday.
 */
public class DashboardGame {

    private String game_name;
    private String result;
    private String market_status;
    private String open_time;
    private String close_time;

    public DashboardGame(String game_name, String result, String market_status, String open_time, String close_time) {
        this.game_name = game_name;
        this.result = result;
        this.market_status = market_status;
        this.open_time = open_time;
        this.close_time = close_time;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getResult() {
        return result;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
