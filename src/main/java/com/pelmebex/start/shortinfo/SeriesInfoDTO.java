package com.pelmebex.start.shortinfo;

import java.util.List;

/**
 * One short-play series as the series server sends it.
 */
public class SeriesInfoDTO {
    private Long seriesId;
    private String seriesName;
    private String intro;
    private String tags;
    private String shortCount;
    private List<CoversDTO> covers;

    public Long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getIntro() {
        return intro;
    }

    public String getTags() {
        return tags;
    }

    public String getShortCount() {
        return shortCount;
    }

    public List<CoversDTO> getCovers() {
        return covers;
    }

    /** A cover picture; style 2 is the one the lists show. */
    public static class CoversDTO {
        private int style;
        private String url;

        public int getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }
    }
}
