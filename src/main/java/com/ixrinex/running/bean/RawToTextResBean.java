/*
 * Holds a recognition reply: error number and message, two identifier strings and a list of result
 * strings, with plain accessors.
 */
package com.ixrinex.running.bean;

import java.util.List;

public class RawToTextResBean {

    private String corpus_no;
    private String err_msg;
    /**
     * Boxed Integer, null when unset, so compare or unbox it only after a null check.
     */
    private Integer err_no;
    private String sn;
    /**
     * May be null or empty; check before reading element 0.
     */
    private List<String> result;

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public Integer getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(Integer err_no) {
        this.err_no = err_no;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
