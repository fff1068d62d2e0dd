/*
 * Gson target for one search hit. It has the same fields as the list DTO except seriesId, which is
 * text, and it reuses that DTO's CoversDTO.
 */
package com.pelmebex.start.shortinfo.search;

import com.pelmebex.start.shortinfo.SeriesInfoDTO.CoversDTO;

import java.util.List;

/**
 * One series in the series server's search answer (its id comes as text).
 */
public class SeriesInfoDTO {
    /**
     * Filled by Gson from the answer's JSON; any field absent there stays null.
     */
    private String seriesId;
    private String seriesName;
    private String intro;
    private String tags;
    private String shortCount;
    private List<CoversDTO> covers;

    public String getSeriesId() {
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
}
