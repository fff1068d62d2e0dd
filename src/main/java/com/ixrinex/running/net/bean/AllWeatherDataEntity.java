/*
 * Plain data holder for a weather response: a status code, a message, a source string and a list
 * of per-date entries, each with current, minimum and maximum temperature, a weather id and a
 * description. It only stores values through getters and setters and formats them in toString.
 */
package com.ixrinex.running.net.bean;

import java.util.List;

public class AllWeatherDataEntity {

    private String code;
    private String msg;
    private String source;
    /**
     * Null until setData is called or a deserializer fills it; getData returns this same list
     * object.
     */
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which calls DataDTO.toString for each
        // element.
        return "AllWeatherDataEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", source='" + source + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of the data list; the date is kept as the raw string it arrived as, and no parsing
     * or ordering is done here.
     */
    public static class DataDTO {
        private String date;
        /**
         * An unset temperature stays 0.0, which cannot be told apart from a reported zero.
         */
        private double temp_cur;
        private int weather_id;
        private double temp_min;
        private String description;
        private double temp_max;

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public double getTemp_cur() {
            return temp_cur;
        }

        public double getTemp_max() {
            return temp_max;
        }

        public double getTemp_min() {
            return temp_min;
        }

        /**
         * The stored int is boxed on return, so callers get a non-null Integer that is 0 when
         * nothing was set.
         */
        public Integer getWeather_id() {
            return weather_id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTemp_cur(double temp_cur) {
            this.temp_cur = temp_cur;
        }

        public void setTemp_max(double temp_max) {
            this.temp_max = temp_max;
        }

        public void setTemp_min(double temp_min) {
            this.temp_min = temp_min;
        }

        /**
         * The Integer is unboxed into the int field, so passing null throws NullPointerException.
         */
        public void setWeather_id(Integer weather_id) {
            this.weather_id = weather_id;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "date='" + date + '\'' +
                    ", temp_cur=" + temp_cur +
                    ", weather_id=" + weather_id +
                    ", temp_min=" + temp_min +
                    ", description='" + description + '\'' +
                    ", temp_max=" + temp_max +
                    '}';
        }
    }
}
