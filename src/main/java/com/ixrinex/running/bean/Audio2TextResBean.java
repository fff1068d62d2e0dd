/*
 * Holds a speech-to-text result: a message and status string at the top, and a RowsDTO with the
 * recognized text, timing values and a list of NBestDTO alternatives. Gson's SerializedName maps
 * capitalized keys such as DisplayText onto lower-camel fields, so the Java names can change
 * freely while the annotation strings must stay exactly as they are.
 */
package com.ixrinex.running.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Audio2TextResBean {

    private String message;
    private RowsDTO rows;
    private String status;

    public String getMessage() {
        return message;
    }

    public RowsDTO getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(RowsDTO rows) {
        this.rows = rows;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Single nested result; despite the plural field name it is one object, not a list, so getRows
     * returns at most one RowsDTO.
     */
    public static class RowsDTO {

        @SerializedName("DisplayText")
        private String displayText;
        /**
         * Duration and Offset are boxed Integers and stay null when their keys are missing, so
         * unboxing them needs a null check.
         */
        @SerializedName("Duration")
        private Integer duration;
        @SerializedName("Offset")
        private Integer offset;
        @SerializedName("RecognitionStatus")
        private String recognitionStatus;
        /**
         * Null when the key is absent and empty when it holds an empty array, so check both before
         * reading element 0.
         */
        @SerializedName("NBest")
        private List<NBestDTO> nBest;

        public String getDisplayText() {
            return displayText;
        }

        public Integer getDuration() {
            return duration;
        }

        public Integer getOffset() {
            return offset;
        }

        public String getRecognitionStatus() {
            return recognitionStatus;
        }

        public List<NBestDTO> getNBest() {
            return nBest;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setRecognitionStatus(String recognitionStatus) {
            this.recognitionStatus = recognitionStatus;
        }

        public void setNBest(List<NBestDTO> nBest) {
            this.nBest = nBest;
        }

        /**
         * One candidate transcription; each carries a Confidence score and several text forms
         * under the keys shown.
         */
        public static class NBestDTO {

            /**
             * Boxed Double, null when the key is absent, so compare or unbox it only after a null
             * check.
             */
            @SerializedName("Confidence")
            private Double confidence;
            @SerializedName("Display")
            private String display;
            @SerializedName("ITN")
            private String iTN;
            @SerializedName("Lexical")
            private String lexical;
            @SerializedName("MaskedITN")
            private String maskedITN;

            public Double getConfidence() {
                return confidence;
            }

            public String getDisplay() {
                return display;
            }

            public String getITN() {
                return iTN;
            }

            public String getLexical() {
                return lexical;
            }

            public String getMaskedITN() {
                return maskedITN;
            }

            public void setConfidence(Double confidence) {
                this.confidence = confidence;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public void setITN(String iTN) {
                this.iTN = iTN;
            }

            public void setLexical(String lexical) {
                this.lexical = lexical;
            }

            public void setMaskedITN(String maskedITN) {
                this.maskedITN = maskedITN;
            }
        }
    }
}
