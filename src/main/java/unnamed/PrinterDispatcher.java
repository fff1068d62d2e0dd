/*
 * Splits log lines received by a Printer into begin and end events. dispatchPrinter sends lines
 * starting with '>' to the singleton's onBegin and lines starting with '<' to onEnd. Each of those
 * passes the line to its own printer list, and the line is then forwarded to externalPrinter.
 * onEnd records the uptime and onBegin clears it, so isBlocked reports a gap longer than five
 * seconds since the last end line with no begin after it.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

public class PrinterDispatcher {

    public final List<Printer> beginPrinters = new ArrayList<>();
    public final List<Printer> endPrinters = new ArrayList<>();
    public static final Printer dispatchPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.charAt(0) == '>') {
                PrinterDispatcher.getInstance().onBegin(x);
            } else if (x.charAt(0) == '<') {
                PrinterDispatcher.getInstance().onEnd(x);
            }
            // Skips forwarding when externalPrinter is the dispatcher itself, which would
            // otherwise call println again on the same line without end.
            if (PrinterDispatcher.getExternalPrinter() != null && PrinterDispatcher.getExternalPrinter() != PrinterDispatcher.getDispatchPrinter()) {
                PrinterDispatcher.getExternalPrinter().println(x);
            }
        }
    };
    public static Printer externalPrinter;
    public long lastEventTime = -1L;
    public boolean enabled = false;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile PrinterDispatcher instance;

    public static Printer getExternalPrinter() {
        return externalPrinter;
    }

    public static Printer getDispatchPrinter() {
        return dispatchPrinter;
    }

    public static PrinterDispatcher getInstance() {
        if (instance == null) {
            synchronized(PrinterDispatcher.class) {
                if (instance == null) {
                    instance = new PrinterDispatcher();
                }
            }
        }
        return instance;
    }

    public void onBegin(String str) {
        y05.a(false);
        // -1 marks a begin line as the latest event, which makes isBlocked false.
        this.lastEventTime = -1L;
        try {
            dispatch(this.beginPrinters, str);
        } catch (Exception e) {
            ue5.f(e);
        }
    }

    public void onEnd(String str) {
        this.lastEventTime = SystemClock.uptimeMillis();

        try {
            dispatch(this.endPrinters, str);
        } catch (Exception e) {
            ue5.h(e);
        }
    }

    public boolean isBlocked() {
        // Example: an end line at 1000 ms and a check at 7000 ms give 6000 > 5000, so this returns
        // true. Any begin line in between resets the result to false.
        return this.lastEventTime != -1L && SystemClock.uptimeMillis() - this.lastEventTime > 5000L;
    }

    public static void dispatch(List<? extends Printer> printers, String x) {
        if (printers != null && !printers.isEmpty()) {
            try {
                int N = printers.size();
                for (int i = 0; i < N; ++i) {
                    Printer printer = (Printer) printers.get(i);
                    // A null entry stops the loop, so printers after it are not called.
                    if (printer == null) {
                        break;
                    }
                    printer.println(x);
                }
            } catch (Throwable e) {
                ue5.f(e);
            }
        }
    }
}
