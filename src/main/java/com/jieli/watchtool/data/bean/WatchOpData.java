package com.jieli.watchtool.data.bean;

/**
 * A step of a watch operation: which operation, its state (1 started, 3 ended) and, at the end,
 * its result (0 success, else a FatFs error code).
 */
public class WatchOpData {
    private final int op;
    private final int state;
    private final int result;

    public WatchOpData(int op, int state, int result) {
        this.op = op;
        this.state = state;
        this.result = result;
    }

    public int getOp() {
        return op;
    }

    public int getState() {
        return state;
    }

    public int getResult() {
        return result;
    }
}
