// Stand-in for the JieLi RCSP SDK: the parameter of the AI operate command (opcode 50).
package com.jieli.jl_rcsp.model.parameter;

public class AIOperateParam {
    private int op;
    private int flag;
    private String aiDialStyle;
    private Integer aiDialFunUIState;
    private Integer scaleZoomWidth;
    private Integer scaleZoomHeight;
    private String thumbPath;

    public int getOp() {
        return op;
    }

    public AIOperateParam setOp(int op) {
        this.op = op;
        return this;
    }

    public AIOperateParam setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public AIOperateParam setAiDialStyle(String aiDialStyle) {
        this.aiDialStyle = aiDialStyle;
        return this;
    }

    public AIOperateParam setAiDialFunUIState(Integer aiDialFunUIState) {
        this.aiDialFunUIState = aiDialFunUIState;
        return this;
    }

    public AIOperateParam setScaleZoomWidth(Integer scaleZoomWidth) {
        this.scaleZoomWidth = scaleZoomWidth;
        return this;
    }

    public AIOperateParam setScaleZoomHeight(Integer scaleZoomHeight) {
        this.scaleZoomHeight = scaleZoomHeight;
        return this;
    }

    public AIOperateParam setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    public String getAiDialStyle() {
        return aiDialStyle;
    }

    public Integer getAiDialFunUIState() {
        return aiDialFunUIState;
    }

    public Integer getScaleZoomWidth() {
        return scaleZoomWidth;
    }

    public Integer getScaleZoomHeight() {
        return scaleZoomHeight;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
