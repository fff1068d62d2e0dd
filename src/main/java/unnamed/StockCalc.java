package unnamed;

public class StockCalc {

    /**
     * The change of the current price against yesterday's close in percent, e.g. 10.5 against
     * 10.0 gives 5.0; 0 while there is no close yet.
     */
    public static double calcChange(double currentPrice, double yesterdayClosePrice) {
        if (yesterdayClosePrice == 0) {
            return 0;
        }
        return (currentPrice - yesterdayClosePrice) / yesterdayClosePrice * 100;
    }
}
