package unnamed;

/**
 * Menstrual cycle settings (command 0xD7), one byte each except the year of the last period's end.
 */
public class MenstrualSettingsCommand {
    public byte mensDevDispSwitch;
    public byte mensRemindSwitch;
    public byte mensLength;
    public byte mensCycle;
    public short mensLastEndDateY;
    public byte mensLastEndDateM;
    public byte mensLastEndDateD;
    public byte mensRemindDay;
    public byte ovulationRemindDay;
    public byte remindTimeH;
    public byte remindTimeM;

    public byte getMensDevDispSwitch() {
        return mensDevDispSwitch;
    }

    public void setMensDevDispSwitch(byte mensDevDispSwitch) {
        this.mensDevDispSwitch = mensDevDispSwitch;
    }

    public byte getMensRemindSwitch() {
        return mensRemindSwitch;
    }

    public void setMensRemindSwitch(byte mensRemindSwitch) {
        this.mensRemindSwitch = mensRemindSwitch;
    }

    public byte getMensLength() {
        return mensLength;
    }

    public void setMensLength(byte mensLength) {
        this.mensLength = mensLength;
    }

    public byte getMensCycle() {
        return mensCycle;
    }

    public void setMensCycle(byte mensCycle) {
        this.mensCycle = mensCycle;
    }

    public short getMensLastEndDateY() {
        return mensLastEndDateY;
    }

    public void setMensLastEndDateY(short mensLastEndDateY) {
        this.mensLastEndDateY = mensLastEndDateY;
    }

    public byte getMensLastEndDateM() {
        return mensLastEndDateM;
    }

    public void setMensLastEndDateM(byte mensLastEndDateM) {
        this.mensLastEndDateM = mensLastEndDateM;
    }

    public byte getMensLastEndDateD() {
        return mensLastEndDateD;
    }

    public void setMensLastEndDateD(byte mensLastEndDateD) {
        this.mensLastEndDateD = mensLastEndDateD;
    }

    public byte getMensRemindDay() {
        return mensRemindDay;
    }

    public void setMensRemindDay(byte mensRemindDay) {
        this.mensRemindDay = mensRemindDay;
    }

    public byte getOvulationRemindDay() {
        return ovulationRemindDay;
    }

    public void setOvulationRemindDay(byte ovulationRemindDay) {
        this.ovulationRemindDay = ovulationRemindDay;
    }

    public byte getRemindTimeH() {
        return remindTimeH;
    }

    public void setRemindTimeH(byte remindTimeH) {
        this.remindTimeH = remindTimeH;
    }

    public byte getRemindTimeM() {
        return remindTimeM;
    }

    public void setRemindTimeM(byte remindTimeM) {
        this.remindTimeM = remindTimeM;
    }
}
