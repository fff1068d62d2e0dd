/*
 * Keeps a float sum and a count; when count reaches Integer.MAX_VALUE both are halved, keeping
 * their ratio.
 */
package unnamed;

public class RunningAverage {
    public float total;
    public int count;

    public void add(float value) {
        total += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            total /= 2.0f;
            count /= 2;
        }

    }
}
