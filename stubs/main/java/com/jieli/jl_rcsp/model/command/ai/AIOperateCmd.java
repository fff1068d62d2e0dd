// Stand-in for the JieLi RCSP SDK: the AI operate command (opcode 50) that expects a reply.
package com.jieli.jl_rcsp.model.command.ai;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.parameter.AIOperateParam;

public class AIOperateCmd extends CommandBase {
    public static final int OP_CODE = 50;
    private final AIOperateParam param;

    public AIOperateCmd(AIOperateParam param) {
        this(param, true);
    }

    protected AIOperateCmd(AIOperateParam param, boolean needResponse) {
        super(OP_CODE, needResponse);
        this.param = param;
    }

    public AIOperateParam getParam() {
        return param;
    }
}
