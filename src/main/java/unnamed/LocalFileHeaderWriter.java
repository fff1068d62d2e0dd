/*
 * Serializes each ZipEntry in model.entryInfo.entries into os as a fixed-layout record through
 * model.writer, followed by the UTF-8 file name and a zero-filled extra field. Nothing is written
 * when entryInfo or its list is null or empty. A null entry aborts with IOException, but the
 * records for entries before it are already in os.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class LocalFileHeaderWriter {
    public static void writeLocalFileHeaders(ZipModel model, ByteArrayOutputStream os) throws IOException {
        ZipEntryInfo entryInfo = model.entryInfo;
        if (entryInfo != null) {
            List<ZipEntry> list = entryInfo.entries;
            if (list != null && list.size() > 0) {
                for (ZipEntry header : model.entryInfo.entries) {
                    ZipWriter writer = model.writer;
                    if (header != null) {
                        // Two zero bytes, written four times below to fill eight bytes between the
                        // trailing zero short and the local header offset.
                        byte[] localFileHeaderSignature = {0, 0};
                        byte[] fileNameBuff = new byte[0];
                        // Fixed record fields in order: the leading int constant, three zero
                        // shorts, the compression method, two constant shorts, then the CRC and
                        // both sizes truncated to int.
                        writer.writeInt(os, 33639248);
                        writer.writeShort(os, 0);
                        writer.writeShort(os, 0);
                        writer.writeShort(os, 0);
                        writer.writeShort(os, header.compressionMethod);
                        writer.writeShort(os, 2081);
                        writer.writeShort(os, 545);
                        writer.writeInt(os, (int) header.crc);
                        writer.writeInt(os, (int) header.compressedSize);
                        writer.writeInt(os, (int) header.uncompressedSize);
                        // A blank or null name keeps the empty buffer, so the name length is 0 and
                        // no name bytes follow. Non-blank names are written untrimmed, e.g.
                        // "a.txt" gives length 5.
                        if (header.fileName != null && header.fileName.trim().length() > 0) {
                            fileNameBuff = header.fileName.getBytes(Charset.forName("UTF-8"));
                        }
                        writer.writeShort(os, fileNameBuff.length);
                        int extraFieldLength = header.extraFieldLength;
                        writer.writeShort(os, extraFieldLength);
                        writer.writeShort(os, 0);
                        os.write(localFileHeaderSignature);
                        os.write(localFileHeaderSignature);
                        os.write(localFileHeaderSignature);
                        os.write(localFileHeaderSignature);
                        writer.writeInt(os, (int) header.localHeaderOffset);
                        if (fileNameBuff.length > 0) {
                            os.write(fileNameBuff);
                        }
                        if (extraFieldLength > 0) {
                            os.write(new byte[extraFieldLength]);
                        }
                    } else {
                        throw new IOException("input parameters is null, cannot write local file header");
                    }
                }
            }
        }
    }
}
