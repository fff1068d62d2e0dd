/*
 * Builds an iu4 from one JSON object, reading keys in any order. Each short key sets one local,
 * unknown keys are skipped, and missing keys keep their defaults: centred justification, overflow
 * true, zero sizes and colours, and null text, font, position and size. Only the "ps" and "sz"
 * coordinates are multiplied by the scale factor.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

/**
 * 解析文字图层
 */
public class TextLayerParser implements oh5 {

    /**
     * Shared instance; the parser keeps no state between calls.
     */
    public static final TextLayerParser INSTANCE = new TextLayerParser();

    @Override
    public Object a(JsonReader reader, float scale) throws IOException {
        return parseDocument(reader, scale);
    }

    public iu4 parseDocument(JsonReader reader, float scale) throws IOException {
        String text = null;
        String fontFamily = null;
        float size = 0f;
        iu4.a justification = iu4.a.CENTER;
        int tracking = 0;
        float lineHeight = 0f;
        float baselineShift = 0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0f;
        boolean overflow = true;
        PointF position = null;
        PointF dimens = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String keyName = reader.nextName();
            switch (keyName) {
                case "t":
                    text = reader.nextString();
                    break;
                case "f":
                    fontFamily = reader.nextString();
                    break;
                case "s":
                    size = (float) reader.nextDouble();
                    break;
                case "j":
                    int justificationInt = reader.nextInt();
                    // Any code from 0 up to CENTER's ordinal indexes values() directly; anything
                    // else becomes CENTER, so constants declared after CENTER are never chosen.
                    if (justificationInt > iu4.a.CENTER.ordinal() || justificationInt < 0) {
                        justification = iu4.a.CENTER;
                    } else {
                        justification = iu4.a.values()[justificationInt];
                    }
                    break;
                case "tr":
                    tracking = reader.nextInt();
                    break;
                case "lh":
                    lineHeight = (float) reader.nextDouble();
                    break;
                case "ls":
                    baselineShift = (float) reader.nextDouble();
                    break;
                case "fc":
                    fillColor = ColorReader.readColor(reader);
                    break;
                case "sc":
                    strokeColor = ColorReader.readColor(reader);
                    break;
                case "sw":
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case "of":
                    overflow = reader.nextBoolean();
                    break;
                case "ps":
                    reader.beginArray();
                    // Expects exactly two numbers; e.g. [10, 20] with scale 2 gives the point (20,
                    // 40), and an extra element makes endArray throw.
                    position = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
                    reader.endArray();
                    break;
                case "sz":
                    reader.beginArray();
                    dimens = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
                    reader.endArray();
                    break;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays, so new
                    // fields do not break parsing.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new iu4(text, fontFamily, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, overflow, position, dimens);
    }
}
