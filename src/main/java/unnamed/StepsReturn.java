package unnamed;

/**
 * One day of step data (command 34); the year counts from 2000. Each item covers a period: its
 * time, activity byte, duration, steps, distance and calories. The last item is the day's total.
 */
public class StepsReturn extends DayReturn<StepsReturn.Item> {
    public class Item {
        public int timestamp;
        public int energy;
        public int duration;
        public int step;
        public int distance;
        public int calories;

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCalories() {
            return calories;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }
    }
}
