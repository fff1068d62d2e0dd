// Stand-in for the watch's JieLi chip (a device, not rebuilt): its file store and the RCSP link the app's JieLi SDK opens to it.
package com.ixrinex.standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * One storage (handler 1) with the folders JL_REC (recordings), MUSIC, EBOOK and PHOTOS (NORMAL,
 * PREVIEW). A file the app sends is put by its type: songs and lyrics in MUSIC, .txt in EBOOK,
 * pictures in PHOTOS (NORMAL for "origin_" ones, else PREVIEW), others at the top. RCSP frames as
 * the app's SDK stand-in writes them (FE DC BA, flags, opcode, length, sn, parameters, EF); the
 * opcodes are those of its FileBrowseManager, TransferTask and FileReadTask.
 */
public class WatchStorage {
    public static final int HANDLER = 1;
    static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;
    private static final int BLOCK = 200;

    /** A file or folder; the root is cluster 0. */
    public static final class Entry {
        public final int cluster;
        public final int parent;
        public final String name;
        public final boolean file;
        public byte[] data;

        Entry(int cluster, int parent, String name, boolean file, byte[] data) {
            this.cluster = cluster;
            this.parent = parent;
            this.name = name;
            this.file = file;
            this.data = data;
        }
    }

    private final Handler air = new Handler(Looper.getMainLooper());
    private final List<Entry> entries = new ArrayList<>();
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean notifying;
    private int sn;
    private String receivingName;
    private ByteArrayOutputStream receiving;

    WatchStorage() {
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        for (String folder : new String[]{"JL_REC", "MUSIC", "EBOOK", "PHOTOS"}) add(0, folder, false, null);
        int photos = folder("PHOTOS").cluster;
        add(photos, "NORMAL", false, null);
        add(photos, "PREVIEW", false, null);
    }

    // ---- the store ----

    /** A recording the watch made. */
    public WatchStorage addRecording(String name, byte[] data) {
        add(folder("JL_REC").cluster, name, true, data);
        return this;
    }

    /** Names in a folder ("" the top, "PHOTOS/NORMAL" a sub-folder), in order. */
    public List<String> list(String path) {
        List<String> names = new ArrayList<>();
        int cluster = path.isEmpty() ? 0 : folder(path).cluster;
        for (Entry e : entries) {
            if (e.parent == cluster) names.add(e.name);
        }
        return names;
    }

    public byte[] read(String path, String name) {
        Entry e = find(path.isEmpty() ? 0 : folder(path).cluster, name);
        return e == null ? null : e.data;
    }

    private Entry folder(String path) {
        Entry folder = null;
        for (String part : path.split("/")) {
            folder = find(folder == null ? 0 : folder.cluster, part);
        }
        return folder;
    }

    private Entry find(int parent, String name) {
        for (Entry e : entries) {
            if (e.parent == parent && e.name.equals(name)) return e;
        }
        return null;
    }

    private Entry add(int parent, String name, boolean file, byte[] data) {
        Entry old = find(parent, name);
        if (old != null) {
            old.data = data;
            return old;
        }
        int cluster = entries.isEmpty() ? 100 : entries.get(entries.size() - 1).cluster + 1;
        Entry e = new Entry(cluster, parent, name, file, data);
        entries.add(e);
        return e;
    }

    private String placeFor(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String ext = lower.substring(lower.lastIndexOf('.') + 1);
        if (Arrays.asList("mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "lrc").contains(ext)) return "MUSIC";
        if (ext.equals("txt")) return "EBOOK";
        if (Arrays.asList("jpg", "jpeg", "png", "bmp").contains(ext)) {
            return lower.startsWith("origin_") ? "PHOTOS/NORMAL" : "PHOTOS/PREVIEW";
        }
        return "";
    }

    /** The watch records speech: start (opus, 16 kHz, VAD on the device), the opus data in blocks, end. */
    public void speak(byte[] opus) {
        send(0x34, new byte[]{2, 16, 0});
        for (int off = 0; off < opus.length; off += BLOCK) {
            send(0x36, Arrays.copyOfRange(opus, off, Math.min(opus.length, off + BLOCK)));
        }
        send(0x35, new byte[]{0});
    }

    // ---- the link ----

    /** The app's JieLi SDK called connectGatt on the watch: its callback now hears the chip. */
    void accept(BluetoothGatt newGatt, BluetoothGattCallback callback, String address) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.setGattCallback(new Link());
        shadowGatt.addDiscoverableService(service);
        air.post(() -> {
            app = callback;
            gatt = newGatt;
            notifying = false;
            incoming.reset();
            shadowGatt.notifyConnection(address);
        });
    }

    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            air.post(() -> {
                if (state == BluetoothGatt.STATE_DISCONNECTED && g == gatt) gatt = null;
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
                notifying = on;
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
    }

    /** Joins the pieces of each frame: FE DC BA, flags, opcode, length (2, high first), body, EF. */
    private void receive(byte[] chunk) {
        incoming.write(chunk, 0, chunk.length);
        while (true) {
            byte[] data = incoming.toByteArray();
            if (data.length < 8) return;
            int length = ((data[5] & 0xFF) << 8 | (data[6] & 0xFF)) + 8;
            if (data.length < length) return;
            incoming.reset();
            incoming.write(data, length, data.length - length);
            if ((data[3] & 0x80) != 0) {
                command(data[4] & 0xFF, ByteBuffer.wrap(Arrays.copyOfRange(data, 8, length - 1)));
            }
        }
    }

    private void command(int opcode, ByteBuffer p) {
        switch (opcode) {
            case 0x1B: { // a file starts: handler, size, encoding, name
                p.getInt();
                p.getInt();
                p.get();
                receivingName = StandardCharsets.UTF_8.decode(p).toString();
                receiving = new ByteArrayOutputStream();
                break;
            }
            case 0x1C:
                if (receiving != null) receiving.write(p.array(), p.position(), p.remaining());
                break;
            case 0x1D:
                if (receiving != null) {
                    String place = placeFor(receivingName);
                    add(place.isEmpty() ? 0 : folder(place).cluster, receivingName, true, receiving.toByteArray());
                    receiving = null;
                }
                break;
            case 0x1E:
                send(0x1E, ByteBuffer.allocate(4).putInt(HANDLER).array());
                break;
            case 0x1F: { // browse: handler, folder cluster
                int handler = p.getInt();
                int folder = p.getInt();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.writeBytes(ByteBuffer.allocate(8).putInt(handler).putInt(folder).array());
                for (Entry e : entries) {
                    if (e.parent != folder) continue;
                    byte[] name = e.name.getBytes(StandardCharsets.UTF_8);
                    out.writeBytes(ByteBuffer.allocate(6 + name.length).put((byte) (e.file ? 1 : 0)).putInt(e.cluster)
                            .put((byte) name.length).put(name).array());
                }
                send(0x1F, out.toByteArray());
                break;
            }
            case 0x20: { // delete: handler, clusters
                p.getInt();
                ByteBuffer answer = ByteBuffer.allocate(p.remaining() / 4 * 5);
                while (p.remaining() >= 4) {
                    int cluster = p.getInt();
                    boolean removed = entries.removeIf(e -> e.cluster == cluster && e.file);
                    answer.putInt(cluster).put((byte) (removed ? 0 : 1));
                }
                send(0x20, answer.array());
                break;
            }
            case 0x21: { // read: handler, cluster (0: by name), name
                p.getInt();
                int cluster = p.getInt();
                String name = StandardCharsets.UTF_8.decode(p).toString();
                Entry file = null;
                for (Entry e : entries) {
                    if (e.file && (cluster != 0 ? e.cluster == cluster : e.name.equals(name))) file = e;
                }
                send(0x21, ByteBuffer.allocate(4).putInt(file == null ? -1 : file.data.length).array());
                if (file == null) break;
                for (int off = 0; off < file.data.length; off += BLOCK) {
                    send(0x22, Arrays.copyOfRange(file.data, off, Math.min(file.data.length, off + BLOCK)));
                }
                send(0x23, new byte[0]);
                break;
            }
            default:
        }
    }

    /** A command of the watch's own, notified in pieces of at most PACKET bytes. */
    private void send(int opcode, byte[] param) {
        byte[] frame = new byte[param.length + 9];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xDC;
        frame[2] = (byte) 0xBA;
        frame[3] = (byte) 0x80;
        frame[4] = (byte) opcode;
        frame[5] = (byte) ((param.length + 1) >> 8);
        frame[6] = (byte) (param.length + 1);
        frame[7] = (byte) sn++;
        System.arraycopy(param, 0, frame, 8, param.length);
        frame[frame.length - 1] = (byte) 0xEF;
        for (int i = 0; i < frame.length; i += PACKET) {
            byte[] piece = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PACKET));
            air.post(() -> {
                if (gatt != null && notifying) {
                    notify.setValue(piece);
                    app.onCharacteristicChanged(gatt, notify);
                }
            });
        }
    }
}
