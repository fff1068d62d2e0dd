// Stand-in for the JieLi RCSP SDK: the AI operate command that needs no reply.
package com.jieli.jl_rcsp.model.command.ai;

import com.jieli.jl_rcsp.model.parameter.AIOperateParam;

public class AIOperateNoResponseCmd extends AIOperateCmd {
    public AIOperateNoResponseCmd(AIOperateParam param) {
        super(param, false);
    }
}
