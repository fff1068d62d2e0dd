// Stand-in for the watch (a device, not rebuilt): advertises, accepts the app's GATT link behind Robolectric's Bluetooth shadows and answers the app's frames.
package com.ixrinex.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import java.lang.reflect.Field;

import unnamed.BleManager;
import unnamed.BleUuids;

/**
 * One watch near the phone. Everything it does runs on the main looper (Robolectric's paused
 * looper: a test idles it to let the air carry packets), as the platform delivers scan results
 * there. Frames both ways: 0x9E, checksum (sum of the rest), flags (bit 7 request, bits 3-6
 * sequence, bit 2 multi-packet, bit 1 wants an answer), opcode, little-endian length, payload.
 */
public class StandInWatch {
    public static final String DEFAULT_NAME = "BM Watch";
    public static final String DEFAULT_ADDRESS = "C0:FF:EE:00:00:01";
    public static final String PACT_VERSION = "2.8";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The watch notifies at most 20 bytes at a time, the size the app's frame checker joins. */
    private static final int PACKET = 20;
    private static final long ADVERTISING_INTERVAL_MS = 500;

    public final String name;
    public final String address;
    public String firmwareVersion = "1.0.3";
    public String uiVersion = "U1.0";
    public String manufacturerNo = "BM0001";
    public int platform = 1;
    public int serialNumber = 0x0101;
    /** Heart rate, blood pressure, oxygen and temperature; nothing that needs a server or JieLi. */
    public int functionConfig = 0x2007;
    public int functionConfigExtra = 0;
    public int rssi = -60;
    /** The files on the watch, reached over the JieLi link. */
    public final WatchStorage storage = new WatchStorage();

    private final Handler air = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService uart = new BluetoothGattService(BleUuids.UART_SERVICE_UUID,
            BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic tx;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final Set<UUID> notifying = new HashSet<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int sequence;
    private boolean bound;
    private final List<Frame> commands = new ArrayList<>();
    /** The firmware file being received; acceptsFirmware false refuses transfers. */
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public boolean acceptsFirmware = true;
    /** Pictures received (boot picture, dials, QR images): packet mode to the packet with its header. */
    public final Map<Integer, byte[]> pictures = new HashMap<>();
    /** Settings the app can ask for (a request frame of that opcode): opcode to the payload answered. */
    private final Map<Integer, byte[]> settings = new HashMap<>();
    /** Day records held until the app asks to sync: opcode to day to entries. */
    private final Map<Integer, TreeMap<LocalDate, List<int[]>>> days = new TreeMap<>();
    /** How many entries of each day record ("opcode day") the app has been sent. */
    private final Map<String, Integer> sentEntries = new HashMap<>();
    /** Workouts (46), their heart rates (47) and split times (48, 49), in the order they are sent. */
    private final List<Map.Entry<Integer, byte[]>> sports = new ArrayList<>();

    /** Byte widths of one entry's fields, little-endian, in each day record the watch keeps. */
    private static final Map<Integer, int[]> DAY_RECORDS = new HashMap<>();

    static {
        DAY_RECORDS.put(34, new int[]{2, 1, 2, 4, 4, 4}); // steps: minute of day, mode, active minutes, steps, metres, kcal
        DAY_RECORDS.put(35, new int[]{2, 1});             // sleep: minute, stage
        DAY_RECORDS.put(36, new int[]{2, 1});             // heart rate: minute, bpm
        DAY_RECORDS.put(37, new int[]{2, 1, 1});          // blood pressure: minute, low, high
        DAY_RECORDS.put(38, new int[]{2, 1});             // oxygen: minute, percent
        DAY_RECORDS.put(50, new int[]{4, 2, 2});          // temperature: second of day, body, surface
        DAY_RECORDS.put(54, new int[]{2, 2});             // blood sugar: minute, value
        DAY_RECORDS.put(55, new int[]{2, 2});             // uric acid: minute, value
        DAY_RECORDS.put(56, new int[]{2, 2, 2, 2, 2});    // blood fat: minute, cholesterol, triglyceride, HDL, LDL
    }

    /**
     * Drops the app's process-wide BleManager, so that the next one is made on this test's
     * Application and Bluetooth adapter.
     */
    public static void resetLink() throws ReflectiveOperationException {
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The default watch, with the phone's Bluetooth switched on. */
    public static StandInWatch install() {
        return install(DEFAULT_NAME, DEFAULT_ADDRESS);
    }

    public static StandInWatch install(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        return new StandInWatch(adapter, name, address);
    }

    private StandInWatch(BluetoothAdapter adapter, String name, String address) {
        this.adapter = adapter;
        this.name = name;
        this.address = address;
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);

        tx = characteristic(BleUuids.TX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(BleUuids.RX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        characteristic(BleUuids.ALT_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY);

        settings.put(0, bytes(1, 30, 70, 175, 65, 0));       // user: gender, age, stride, height, weight (LE)
        settings.put(1, le(8000, 4));                         // step goal
        settings.put(3, bytes(0));                            // alarms: none
        settings.put(4, bytes(0, 9, 0, 18, 0, 0x1F, 60, 0));  // sedentary: off, 9:00-18:00, Mon-Fri, 60 min
        settings.put(5, bytes(0, 22, 0, 7, 0));               // do not disturb: off, 22:00-7:00
        settings.put(8, bytes(1));                            // raise to wake
        settings.put(11, bytes(1, 10));                       // heart rate monitor: on, every 10 min
        settings.put(12, bytes(16, 0, 0, 0, 0));              // function list: room for 16, none set
        settings.put(20, bytes(0));                           // drink reminders: off
        settings.put(21, bytes(0));                           // 24-hour clock
        settings.put(39, bytes(80, 0));                       // battery percent
        settings.put(64, bytes(0xFF, 0xFF, 0, 0));            // notification switches
        settings.put(71, new byte[10]);                       // payment and QR features: none
        air.post(advertising);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        uart.addCharacteristic(c);
        return c;
    }

    // ---- records and events ----

    public StandInWatch addSteps(LocalDate day, int minute, int steps, int metres, int kcal, int activeMinutes) {
        return addRecord(34, day, minute, 1, activeMinutes, steps, metres, kcal);
    }

    public StandInWatch addHeartRate(LocalDate day, int minute, int bpm) {
        return addRecord(36, day, minute, bpm);
    }

    public StandInWatch addSleep(LocalDate day, int minute, int stage) {
        return addRecord(35, day, minute, stage);
    }

    /** A day record of any kind in DAY_RECORDS, its fields in the order listed there. */
    public StandInWatch addRecord(int opcode, LocalDate day, int... fields) {
        if (DAY_RECORDS.get(opcode).length != fields.length) {
            throw new IllegalArgumentException("record " + opcode + " takes " + DAY_RECORDS.get(opcode).length + " fields");
        }
        days.computeIfAbsent(opcode, k -> new TreeMap<>()).computeIfAbsent(day, k -> new ArrayList<>()).add(fields);
        return this;
    }

    /** A workout (start and end in epoch seconds), with one heart rate a minute if given. */
    public StandInWatch addSport(long start, long end, int mode, int steps, int metres, int kcal, int... bpm) {
        int average = (int) Arrays.stream(bpm).average().orElse(0);
        int max = Arrays.stream(bpm).max().orElse(0);
        int seconds = (int) (end - start);
        sports.add(Map.entry(46, buffer(40).putInt((int) start).put((byte) 0).put((byte) mode).putInt((int) end)
                .putInt(seconds).putInt(steps).putInt(metres).putInt(kcal).putInt(seconds)
                .putLong(0).put((byte) average).put((byte) max).array()));
        if (bpm.length > 0) {
            ByteBuffer samples = buffer(5 + 5 * bpm.length).putInt((int) start).put((byte) bpm.length);
            for (int i = 0; i < bpm.length; i++) {
                samples.putInt((int) start + 60 * i).put((byte) bpm[i]);
            }
            sports.add(Map.entry(47, samples.array()));
        }
        return this;
    }

    /** A workout's split times in seconds, sent as 48 (type 0) or 49 (type 1) after the workout. */
    public StandInWatch addSportSpeeds(long start, int type, int... seconds) {
        ByteBuffer speeds = buffer(5 + 2 * seconds.length).putInt((int) start).put((byte) seconds.length);
        Arrays.stream(seconds).forEach(s -> speeds.putShort((short) s));
        sports.add(Map.entry(48 + type, speeds.array()));
        return this;
    }

    public StandInWatch setBattery(int percent) {
        settings.put(39, bytes(percent, 0));
        return this;
    }

    public void findPhone() {
        event(-128, 1);
    }

    /** 0 opens the camera, 1 takes a picture, 2 closes it. */
    public void camera(int action) {
        event(-127, action);
    }

    /** 0 play or pause, 1 previous, 2 next, 3 volume up, 4 volume down. */
    public void music(int action) {
        event(-126, action);
    }

    public void endCall() {
        event(-125, 0);
    }

    /** The picture size the watch shows a preview at (0xDB: big-endian words width, height, crop width, crop height, ...). */
    public void previewSize(int width, int height) {
        ByteBuffer b = ByteBuffer.allocate(20).putShort((short) width).putShort((short) height)
                .putShort((short) width).putShort((short) height);
        send(0xDB, b.array(), false);
    }

    /** A frame the watch starts; it asks the app to answer. */
    public void event(int opcode, int... values) {
        send(opcode, bytes(values), true);
    }

    /** Drops the link from the watch's side, as when it goes out of range. */
    public void dropLink() {
        if (gatt != null) {
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(address);
        }
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public boolean isBound() {
        return bound;
    }

    /** Every frame the app wrote, in order. */
    public List<Frame> commands() {
        return commands;
    }

    public Frame lastCommand() {
        return commands.isEmpty() ? null : commands.get(commands.size() - 1);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    // ---- the air ----

    /** Heard by every scan running while no phone is connected, as a peripheral stops advertising once linked. */
    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (gatt == null && scanner != null) {
                ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
                List<ScanCallback> scans;
                try {
                    scans = new ArrayList<>(shadowScanner.getScanCallbacks());
                } catch (java.util.ConcurrentModificationException e) {
                    scans = List.of(); // a scan starting or stopping on another thread: heard next round
                }
                for (ScanCallback callback : scans) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                            new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos()));
                }
            }
            air.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    /** The app called connectGatt on this watch: its callback now hears the watch through a Link. */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        if (callback.getClass().getName().startsWith("com.jieli.")) {
            storage.accept(newGatt, callback, address); // the JieLi SDK's link goes to the watch's JieLi chip
            return;
        }
        shadowGatt.setGattCallback(new Link());
        shadowGatt.addDiscoverableService(uart);
        air.post(() -> {
            app = callback;
            gatt = newGatt;
            notifying.clear();
            incoming.reset();
            shadowGatt.notifyConnection(address);
        });
    }

    /**
     * Sits between the shadow GATT client and the app's callback: sees what the app writes and
     * hands every answer to the app later on the main looper, as the radio would (the shadows
     * answer inside the call, before the app's write call has even returned).
     */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            air.post(() -> {
                if (state == BluetoothGatt.STATE_DISCONNECTED && g == gatt) {
                    gatt = null;
                }
                app.onConnectionStateChange(g, status, state);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            air.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            boolean on = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            air.post(() -> {
                if (on) {
                    notifying.add(descriptor.getCharacteristic().getUuid());
                } else {
                    notifying.remove(descriptor.getCharacteristic().getUuid());
                }
                app.onDescriptorWrite(g, descriptor, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] chunk = c.getValue().clone();
            air.post(() -> {
                app.onCharacteristicWrite(g, c, status);
                receive(chunk);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            air.post(() -> app.onMtuChanged(g, mtu, status));
        }
    }

    // ---- frames ----

    /** Joins the chunks of one frame; the app writes one frame at a time. */
    private void receive(byte[] chunk) {
        if (incoming.size() == 0 && (chunk.length < 6 || chunk[0] != (byte) 0x9E)) {
            return;
        }
        incoming.write(chunk, 0, chunk.length);
        byte[] data = incoming.toByteArray();
        int length = ((data[4] & 0xFF) | (data[5] & 0xFF) << 8) + 6;
        if (data.length < length) {
            return;
        }
        incoming.reset();
        byte sum = 0;
        for (int i = 2; i < length; i++) {
            sum += data[i];
        }
        if (sum == data[1]) {
            answer(new Frame(data[2] & 0xFF, data[3], Arrays.copyOfRange(data, 6, length)));
        }
    }

    private void answer(Frame frame) {
        commands.add(frame);
        int opcode = frame.opcode;
        if (opcode == -1) {
            return; // the app's answer to an event
        }
        if (frame.isRequest()) {
            byte[] held = opcode == 40 ? versions() : settings.get(opcode);
            send(held != null ? opcode : -1, held != null ? held : bytes(opcode, 1), false);
            return;
        }
        if (frame.wantsAnswer()) {
            send(-1, bytes(opcode, 0), false);
        }
        switch (opcode) {
            case 0x60:
                bound = true;
                send(0x61, bindInfo(), false);
                break;
            case 0x62:
                bound = false;
                break;
            case 0x20: // real-time sync switched: the watch is ready to sync
                send(0x21, bytes(1), false);
                break;
            case 0x29:
                days.forEach((op, byDay) -> byDay.forEach((day, entries) -> send(op, dayRecord(op, day, entries), false)));
                send(39, settings.get(39), false);
                break;
            case 0x2D:
                sports.forEach(record -> send(record.getKey(), record.getValue(), false));
                break;
            case 0x70: // firmware transfer: request (size), blocks (index, data), end
                firmware.reset();
                send(0x70, bytes(acceptsFirmware ? 1 : 0), false);
                break;
            case 0x71:
                firmware.write(frame.payload, 2, frame.payload.length - 2);
                send(0x71, Arrays.copyOf(frame.payload, 2), false);
                break;
            case 0x72:
                send(0x72, bytes(installFirmware() ? 1 : 0), false);
                break;
            case 0x73: // JieLi OTA blocks: kind (1 begin, 2 data, 3 end), index (2), data
                if (frame.payload[0] == 1) {
                    firmware.reset();
                } else if (frame.payload[0] == 2) {
                    firmware.write(frame.payload, 3, frame.payload.length - 3);
                } else {
                    installFirmware();
                }
                break;
            default:
                byte[] held = settings.get(opcode);
                if (held != null && (held.length == frame.payload.length || opcode == 3)) { // the alarm list, whatever its length
                    settings.put(opcode, frame.payload);
                }
        }
    }

    /**
     * A received firmware file starts with its version text (up to 10 bytes, zero padded); the
     * watch runs it from then on. A picture packet (marker BC AF, mode) is kept. Anything else is refused.
     */
    private boolean installFirmware() {
        byte[] file = firmware.toByteArray();
        if (file.length > 27 && file[0] == (byte) 0xBC && file[1] == (byte) 0xAF) {
            pictures.put((int) file[2], file);
            return true;
        }
        int end = 0;
        while (end < Math.min(10, file.length) && file[end] != 0) {
            end++;
        }
        if (end == 0 || end == file.length) {
            return false;
        }
        firmwareVersion = new String(file, 0, end, StandardCharsets.US_ASCII);
        return true;
    }

    /** Sent in notifications of at most PACKET bytes, once the app has switched notifications on. */
    private void send(int opcode, byte[] payload, boolean wantsAnswer) {
        int flags = (sequence++ & 15) << 3 | (payload.length + 6 > PACKET ? 4 : 0) | (wantsAnswer ? 2 : 0);
        byte[] frame = frame(flags, opcode, payload);
        for (int i = 0; i < frame.length; i += PACKET) {
            byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PACKET));
            air.post(() -> {
                if (gatt != null && notifying.contains(tx.getUuid())) {
                    tx.setValue(packet);
                    app.onCharacteristicChanged(gatt, tx);
                }
            });
        }
    }

    static byte[] frame(int flags, int opcode, byte[] payload) {
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0x9E;
        frame[2] = (byte) flags;
        frame[3] = (byte) opcode;
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        for (int i = 2; i < frame.length; i++) {
            frame[1] += frame[i];
        }
        return frame;
    }

    /** Answer to the bind request, laid out for protocol 2.7 and later. */
    private byte[] bindInfo() {
        return buffer(30).put((byte) 0).put(text(PACT_VERSION, 3)).put(text(firmwareVersion, 10))
                .put((byte) platform).putShort((short) serialNumber).putInt(functionConfig)
                .putInt(functionConfigExtra).put(text(uiVersion, 5)).array();
    }

    private byte[] versions() {
        return buffer(28).put(text(PACT_VERSION, 3)).put(text(firmwareVersion, 10)).put(text(uiVersion, 5))
                .put(text(manufacturerNo, 10)).array();
    }

    /**
     * Date (year since 2000), count, entries; steps end with the day's total at minute 1440. What
     * the app has not had yet goes out, starting again from the last entry it was sent.
     */
    private byte[] dayRecord(int opcode, LocalDate day, List<int[]> entries) {
        List<int[]> all = new ArrayList<>(entries);
        if (opcode == 34) {
            int[] total = {1440, 1, 0, 0, 0, 0};
            for (int[] e : entries) {
                for (int f = 2; f < 6; f++) {
                    total[f] += e[f];
                }
            }
            all.add(total);
        }
        Integer sent = sentEntries.put(opcode + " " + day, all.size());
        all = all.subList(sent == null ? 0 : Math.min(sent, all.size()) - 1, all.size());
        int[] widths = DAY_RECORDS.get(opcode);
        ByteBuffer b = buffer(4 + all.size() * Arrays.stream(widths).sum())
                .put((byte) (day.getYear() - 2000)).put((byte) day.getMonthValue())
                .put((byte) day.getDayOfMonth()).put((byte) all.size());
        for (int[] e : all) {
            for (int f = 0; f < widths.length; f++) {
                b.put(le(e[f], widths[f]));
            }
        }
        return b.array();
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] text(String s, int size) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), size);
    }

    private static byte[] le(int value, int size) {
        return Arrays.copyOf(buffer(4).putInt(value).array(), size);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** One frame the app wrote. */
    public static final class Frame {
        public final int flags;
        public final byte opcode;
        public final byte[] payload;

        Frame(int flags, byte opcode, byte[] payload) {
            this.flags = flags;
            this.opcode = opcode;
            this.payload = payload;
        }

        public boolean isRequest() {
            return (flags & 0x80) != 0;
        }

        public boolean wantsAnswer() {
            return (flags & 2) != 0;
        }

        @Override
        public String toString() {
            return String.format("Frame{flags=%02X, opcode=%02X, payload=%s}", flags, opcode & 0xFF, Arrays.toString(payload));
        }
    }
}
