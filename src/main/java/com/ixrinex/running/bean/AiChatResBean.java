/*
 * Holds one response record: top-level status fields plus a nested DataDTO carrying the answer
 * text and related values, all reached through plain getters and setters with no logic. The nested
 * types are static, so a DataDTO or FunctionCallDTO can be created on its own. Field names keep
 * their underscores, so renaming one changes the name any field-based serializer reads or writes.
 */
package com.ixrinex.running.bean;

public class AiChatResBean {

    private DataDTO data;
    /**
     * Boxed Integer, so it stays null when never set; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer ended;
    /**
     * Also boxed and null until set, with the same null-check rule as ended.
     */
    private Integer need_clear_history;
    private String path;
    private String qid;
    private String type;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public Integer getEnded() {
        return ended;
    }

    public void setEnded(Integer ended) {
        this.ended = ended;
    }

    public Integer getNeed_clear_history() {
        return need_clear_history;
    }

    public void setNeed_clear_history(Integer need_clear_history) {
        this.need_clear_history = need_clear_history;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Nested payload of the response; getData returns null until setData is called.
     */
    public static class DataDTO {
        private String answer;
        private Integer anti_porn;
        private FunctionCallDTO function_call;
        private Integer index;
        /**
         * Typed as Object, so any value can be stored here; callers must check its runtime type
         * before casting.
         */
        private Object moduleErrInfo;
        private String part;
        private String trace_id;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Integer getAnti_porn() {
            return anti_porn;
        }

        public void setAnti_porn(Integer anti_porn) {
            this.anti_porn = anti_porn;
        }

        public FunctionCallDTO getFunction_call() {
            return function_call;
        }

        public void setFunction_call(FunctionCallDTO function_call) {
            this.function_call = function_call;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public Object getModuleErrInfo() {
            return moduleErrInfo;
        }

        public void setModuleErrInfo(Object moduleErrInfo) {
            this.moduleErrInfo = moduleErrInfo;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getTrace_id() {
            return trace_id;
        }

        public void setTrace_id(String trace_id) {
            this.trace_id = trace_id;
        }

        /**
         * Declares no fields, so an instance holds no values and only its presence or absence can
         * be read through getFunction_call.
         */
        public static class FunctionCallDTO {
        }
    }
}
