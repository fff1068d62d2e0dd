/*
 * Holds one streamed chat chunk as public fields with no accessors: a list of Choice entries, each
 * with a Delta holding a piece of content text, plus per-category filter results.
 */
package com.ixrinex.running.bean;

import java.util.List;

public class ChatCompletionChunk {
    public List<Choice> choices;
    public long created;
    public String id;
    public String model;
    public String object;
    public String system_fingerprint;
    public String qid;

    @Override
    public String toString() {
        // Appends choices through List.toString; Choice declares no toString, so each element
        // prints as a class name and hash code.
        return "ChatCompletionChunk{" +
                "choices=" + choices +
                ", created=" + created +
                ", id='" + id + '\'' +
                ", model='" + model + '\'' +
                ", object='" + object + '\'' +
                ", system_fingerprint='" + system_fingerprint + '\'' +
                ", qid='" + qid + '\'' +
                '}';
    }

    public static class Delta {
        public String content;
    }

    public static class ContentFilterResults {
        public FilterResult hate;
        public FilterResult self_harm;
        public FilterResult sexual;
        public FilterResult violence;
    }

    public static class FilterResult {
        public boolean filtered;
        public String severity;
    }

    public static class Choice {
        public ContentFilterResults content_filter_results;
        public Delta delta;
        /**
         * Typed as Object, so any value can be stored here; check its type before use.
         */
        public Object finish_reason;
        public int index;
        public Object logprobs;
    }
}
