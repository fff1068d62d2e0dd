/*
 * Reads a shape's JSON object key by key. It builds the name, hidden flag, transform, opacity and
 * color from the keys nm, hd, tr, o and c, and passes them to ShapeData.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/** Parses objects into {@link ShapeData}. */
public class ShapeParser {

  public static ShapeData parse(JsonReader reader, com.bytedance.adsdk.lottie.a composition)
      throws IOException {
    String name = null;
    boolean hidden = false;
    TransformData transform = null;
    FloatKeyframeAnimation opacityAnimation = null;
    FloatKeyframeAnimation colorAnimation = null;

    // The reader must already be inside the object. The loop stops at its end without calling
    // endObject, which is left to the caller.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "hd":
          hidden = reader.nextBoolean();
          break;
        case "tr":
          transform = TransformParser.parse(reader, composition);
          break;
        case "o":
          opacityAnimation = PropertyParser.parse(reader, composition, false);
          break;
        case "c":
          colorAnimation = PropertyParser.parse(reader, composition, false);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    // Missing keys leave their values null and hidden false.
    return new ShapeData(name, colorAnimation, opacityAnimation, transform, hidden);
  }
}
