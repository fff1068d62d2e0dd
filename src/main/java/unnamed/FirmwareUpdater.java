package unnamed;

/**
 * Sends firmware, UI and dial files to the watch in blocks. Every frame the watch sends comes in
 * through handleData; only a running transfer reads them.
 */
public class FirmwareUpdater {

    public static FirmwareUpdater instance;

    public static synchronized FirmwareUpdater getInstance() {
        if (instance == null) {
            instance = new FirmwareUpdater();
        }
        return instance;
    }

    public static final byte OPCODE_REQUEST = 0x70;
    public static final byte OPCODE_BLOCK = 0x71;
    public static final byte OPCODE_END = 0x72;
    public static final int BLOCK_SIZE = 128;

    public ProgressListener listener;
    /** The file being sent; null when no transfer runs. */
    public byte[] file;

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a transfer: asks the watch to take a file of this size. The watch answers the request
     * (onCount: 0 refused), acknowledges each block (onScale: percent sent) and then tells whether
     * the file was taken (onStart) or not (onFinish).
     */
    public void sendPacket(byte[] data) {
        file = data;
        BluetoothCommandManager.getInstance().sendCommand(OPCODE_REQUEST, ByteUtils.intToBytes(data.length));
    }

    /**
     * No transfer is started from here: the dial and update screens start them. Frames: 0x9E,
     * checksum, flags, opcode, length (2), payload.
     */
    public void handleData(byte[] data) {
        byte[] sending = file;
        if (sending == null || data == null || data.length < 7) {
            return;
        }
        int blocks = (sending.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        switch (data[3]) {
            case OPCODE_REQUEST:
                listener.onCount(data[6]);
                if (data[6] == 0) {
                    file = null;
                } else {
                    sendBlock(sending, 0);
                }
                break;
            case OPCODE_BLOCK:
                int index = (data[6] & 0xFF) | (data.length > 7 ? (data[7] & 0xFF) << 8 : 0);
                listener.onScale((index + 1) * 100f / blocks);
                if (index + 1 < blocks) {
                    sendBlock(sending, index + 1);
                } else {
                    BluetoothCommandManager.getInstance().sendCommand(OPCODE_END, ByteUtils.intToBytes(sending.length));
                }
                break;
            case OPCODE_END:
                file = null;
                if (data[6] == 1) {
                    listener.onStart();
                } else {
                    listener.onFinish();
                }
                break;
            default:
        }
    }

    private void sendBlock(byte[] sending, int index) {
        int from = index * BLOCK_SIZE;
        int size = Math.min(BLOCK_SIZE, sending.length - from);
        byte[] payload = new byte[size + 2];
        payload[0] = (byte) index;
        payload[1] = (byte) (index >> 8);
        System.arraycopy(sending, from, payload, 2, size);
        BluetoothCommandManager.getInstance().sendCommand(OPCODE_BLOCK, payload);
    }

    /** Drops the transfer; the watch's later answers are ignored. */
    public void reset() {
        file = null;
    }

    public void release() {
        reset();
        listener = null;
    }
}
