/*
 * Holds one decoded dial-push reply. It carries the frame's type and command plus two counters,
 * total and count, which are read and written only through the plain accessors here.
 */
package unnamed;

/**
 * Pushed dials (command 28), one byte each.
 */
public class MoreDialReturn {
    public int type;
    public int command;
    public int total;
    public int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
