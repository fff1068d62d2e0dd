/*
 * Reads a file's lines with TextFileReader and, if the first entry is null or empty, reads it
 * again with FallbackFileReader.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

public final class FileContentLoader {

  public static String[] readFileLines(File file) {
    String[] strings = TextFileReader.read(file);
    if (TextUtils.isEmpty(strings[0])) {
      strings = FallbackFileReader.read(file);
    }
    return strings;
  }
}
