/*
 * While enabled, keeps a running average for each name and creates the average on the first value
 * for that name; calls made while disabled are dropped. It also holds an identity-based set of
 * visible items and a comparator that sorts name/value pairs by descending value.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class ExposureTracker {

    /**
     * Starts disabled, so setEnabled(true) must be called before track records anything.
     */
    public boolean enabled = false;

    public final Set<Object> visibleItems;
    public final Map<String, RunningAverage> counters;
    public final Comparator<Pair<String, Float>> pairComparator;

    public void track(String name, float value) {
        if (!enabled) {
            return;
        }
        RunningAverage counter = counters.get(name);
        if (counter == null) {
            counter = new RunningAverage();
            counters.put(name, counter);
        }

        counter.add(value);

        if (name.equals("__container")) {
            for (Object item : visibleItems) {}
        }
    }

    public ExposureTracker() {
        // Identity-backed, so items are told apart by reference rather than by equals.
        visibleItems = Collections.newSetFromMap(new IdentityHashMap<>());
        counters = new HashMap<>();

        // Orders pairs by descending value
        pairComparator = new Comparator<Pair<String, Float>>() {
            @Override
            public int compare(Pair<String, Float> o1, Pair<String, Float> o2) {
                // For example, values 2 and 5 compare as 1, which places the pair with 5 first.
                boolean greater = o2.second > o1.second;
                return greater? 1 : (o1.second > o2.second ? -1 : 0);
            }
        };
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
