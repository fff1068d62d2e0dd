// Stand-in for the JieLi RCSP SDK: a file task with a listener.
package com.jieli.jl_rcsp.task;

public interface ITask {
    void start();

    void cancel(byte reason);

    boolean isRun();

    void setListener(TaskListener listener);
}
