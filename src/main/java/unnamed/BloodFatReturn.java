package unnamed;

/**
 * One day of blood fat readings (command 56) by minute of the day: total cholesterol,
 * triglyceride, HDL and LDL. The year counts from 2000; rawData is the payload as hex.
 */
public class BloodFatReturn extends DayReturn<BloodFatReturn.Item> {
    public class Item {
        public int minute;
        public int totalCholesterol;
        public int triglyceride;
        public int hdl;
        public int ldl;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(int totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public int getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(int triglyceride) {
            this.triglyceride = triglyceride;
        }

        public int getHdl() {
            return hdl;
        }

        public void setHdl(int hdl) {
            this.hdl = hdl;
        }

        public int getLdl() {
            return ldl;
        }

        public void setLdl(int ldl) {
            this.ldl = ldl;
        }
    }
}
