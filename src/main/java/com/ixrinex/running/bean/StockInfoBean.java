/*
 * Holds price and order data for one stock: name, open, previous close, current, high and low
 * prices, date and time strings, a buy and a sell price, five numbered buy levels and five sell
 * levels each with a price and a volume, and a trade volume and amount. Prices are doubles and
 * volumes longs; every field defaults to 0 or null until its setter runs. Nothing here parses or
 * checks values, so whatever fills the object decides their meaning and consistency.
 */
package com.ixrinex.running.bean;

public class StockInfoBean {

    /**
     * Null until setStockName is called; toString then prints it as 'null'.
     */
    private String stockName;
    /**
     * Public, unlike every other field, so it can be read and written directly as well as through
     * getSell2Volume and setSell2Volume; it is declared apart from the other sell levels.
     */
    public long sell2Volume;
    private double todayOpenPrice;
    private double yesterdayClosePrice;
    private double currentPrice;
    private double todayHighPrice;
    private double todayLowPrice;
    /**
     * Date and time are kept as separate strings with no parsing, so their format is whatever the
     * caller stores.
     */
    private String date;
    private String time;
    /**
     * Stored apart from buy1Price; nothing here ties the two values together.
     */
    private double buyPrice;
    /**
     * Buy levels 1 to 5 each pair a long volume with a double price; level n uses buyNVolume and
     * buyNPrice, for example buy3Volume and buy3Price.
     */
    private long buy1Volume;
    private double buy1Price;
    private long buy2Volume;
    private double buy2Price;
    private long buy3Volume;
    private double buy3Price;
    private long buy4Volume;
    private double buy4Price;
    private long buy5Volume;
    private double buy5Price;
    /**
     * Single sell price, kept apart from the numbered sell levels.
     */
    private double sellPrice;
    /**
     * Sell levels follow the same pattern as the buy levels, except that sell2Volume is declared
     * at the top of the class.
     */
    private long sell1Volume;
    private double sell1Price;
    private double sell2Price;
    private long sell3Volume;
    private double sell3Price;
    private long sell4Volume;
    private double sell4Price;
    private long sell5Volume;
    private double sell5Price;
    /**
     * Volume is a long and amount a double; neither is computed from the levels above.
     */
    private long tradeVolume;
    private double tradeAmount;

    /**
     * Getters below are ordered alphabetically, not by level; each only returns its field.
     */
    public double getBuy1Price() {
        return buy1Price;
    }

    public long getBuy1Volume() {
        return buy1Volume;
    }

    public double getBuy2Price() {
        return buy2Price;
    }

    public long getBuy2Volume() {
        return buy2Volume;
    }

    public double getBuy3Price() {
        return buy3Price;
    }

    public long getBuy3Volume() {
        return buy3Volume;
    }

    public double getBuy4Price() {
        return buy4Price;
    }

    public long getBuy4Volume() {
        return buy4Volume;
    }

    public double getBuy5Price() {
        return buy5Price;
    }

    public long getBuy5Volume() {
        return buy5Volume;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getDate() {
        return date;
    }

    public double getSell1Price() {
        return sell1Price;
    }

    public long getSell1Volume() {
        return sell1Volume;
    }

    public double getSell2Price() {
        return sell2Price;
    }

    public long getSell2Volume() {
        return sell2Volume;
    }

    public double getSell3Price() {
        return sell3Price;
    }

    public long getSell3Volume() {
        return sell3Volume;
    }

    public double getSell4Price() {
        return sell4Price;
    }

    public long getSell4Volume() {
        return sell4Volume;
    }

    public double getSell5Price() {
        return sell5Price;
    }

    public long getSell5Volume() {
        return sell5Volume;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTime() {
        return time;
    }

    public double getTodayHighPrice() {
        return todayHighPrice;
    }

    public double getTodayLowPrice() {
        return todayLowPrice;
    }

    public double getTodayOpenPrice() {
        return todayOpenPrice;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public long getTradeVolume() {
        return tradeVolume;
    }

    public double getYesterdayClosePrice() {
        return yesterdayClosePrice;
    }

    /**
     * Setters store the value as given with no range or sign check, so zero or negative prices are
     * kept.
     */
    public void setBuy1Price(double buy1Price) {
        this.buy1Price = buy1Price;
    }

    public void setBuy1Volume(long buy1Volume) {
        this.buy1Volume = buy1Volume;
    }

    public void setBuy2Price(double buy2Price) {
        this.buy2Price = buy2Price;
    }

    public void setBuy2Volume(long buy2Volume) {
        this.buy2Volume = buy2Volume;
    }

    public void setBuy3Price(double buy3Price) {
        this.buy3Price = buy3Price;
    }

    public void setBuy3Volume(long buy3Volume) {
        this.buy3Volume = buy3Volume;
    }

    public void setBuy4Price(double buy4Price) {
        this.buy4Price = buy4Price;
    }

    public void setBuy4Volume(long buy4Volume) {
        this.buy4Volume = buy4Volume;
    }

    public void setBuy5Price(double buy5Price) {
        this.buy5Price = buy5Price;
    }

    public void setBuy5Volume(long buy5Volume) {
        this.buy5Volume = buy5Volume;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSell1Price(double sell1Price) {
        this.sell1Price = sell1Price;
    }

    public void setSell1Volume(long sell1Volume) {
        this.sell1Volume = sell1Volume;
    }

    public void setSell2Price(double sell2Price) {
        this.sell2Price = sell2Price;
    }

    public void setSell2Volume(long sell2Volume) {
        this.sell2Volume = sell2Volume;
    }

    public void setSell3Price(double sell3Price) {
        this.sell3Price = sell3Price;
    }

    public void setSell3Volume(long sell3Volume) {
        this.sell3Volume = sell3Volume;
    }

    public void setSell4Price(double sell4Price) {
        this.sell4Price = sell4Price;
    }

    public void setSell4Volume(long sell4Volume) {
        this.sell4Volume = sell4Volume;
    }

    public void setSell5Price(double sell5Price) {
        this.sell5Price = sell5Price;
    }

    public void setSell5Volume(long sell5Volume) {
        this.sell5Volume = sell5Volume;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTodayHighPrice(double todayHighPrice) {
        this.todayHighPrice = todayHighPrice;
    }

    public void setTodayLowPrice(double todayLowPrice) {
        this.todayLowPrice = todayLowPrice;
    }

    public void setTodayOpenPrice(double todayOpenPrice) {
        this.todayOpenPrice = todayOpenPrice;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeVolume(long tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public void setYesterdayClosePrice(double yesterdayClosePrice) {
        this.yesterdayClosePrice = yesterdayClosePrice;
    }

    /**
     * Prints only the name, the five headline prices, date and time; buy and sell levels and trade
     * figures are left out, so logs will not show them.
     */
    @Override
    public String toString() {
        return "StockInfoBean{" +
                "stockName='" + stockName + '\'' +
                ", todayOpenPrice=" + todayOpenPrice +
                ", yesterdayClosePrice=" + yesterdayClosePrice +
                ", currentPrice=" + currentPrice +
                ", todayHighPrice=" + todayHighPrice +
                ", todayLowPrice=" + todayLowPrice +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
