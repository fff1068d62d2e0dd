package com.ixrinex.running.bean;

import java.util.List;

/**
 * The translation service's answer: {"data": [{"data": "translated text"}, ...]}.
 */
public class TranslationResultBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String data;

        public String getData() {
            return data;
        }
    }
}
