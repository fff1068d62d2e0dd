/*
 * Collects recent logcat lines as a JSON array. readLogcat first tries the file path from the
 * registered LabelProvider, only when the requested process is the current one, then falls back to
 * dumping logcat for that process with the configured line count and level. Throwables from either
 * route are reported and can end in null. readLastLines turns a file into one array entry per
 * line, starting near its last 500 KiB.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;

public class LogcatReader {
    public static LabelProvider provider;

    public static void setProvider(LabelProvider provider) {
        LogcatReader.provider = provider;
    }

    public static JSONArray readLogcat(String process) {
        String path = null;
        if (provider != null && AppContext.getProcessName().equals(process)) {
            try {
                path = provider.getLabel();
                // A null result, from an empty path or a read failure, falls through to the dump
                // route.
                JSONArray result = readLastLines(path);
                if (result != null) {
                    return result;
                }
            } catch (Throwable e) {
                ExceptionReporter.getInstance().report("NPTH_CATCH", e);
            }
        }
        int count = AppContext.getConfig().getLogcatDumpCount();
        int level = AppContext.getConfig().getLogcatLevel();
        try {
            File logcat = LogcatDumper.dump(process, count, level);
            path = logcat.getAbsolutePath();
            return readLastLines(path);
        } catch (Throwable e) {
            ExceptionReporter.getInstance().report("NPTH_CATCH", e);
        }
        return null;
    }

    public static JSONArray readLastLines(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BufferedReader reader = null;
        JSONArray array = null;
        try {
            array = new JSONArray();
            reader = new BufferedReader(new FileReader(path));
            File file = new File(path);
            final long MAX_BYTES = 500 * 1024;
            if (file.length() > MAX_BYTES) {
                // Skips characters rather than bytes, so the first entry read can be a partial
                // line.
                reader.skip(file.length() - MAX_BYTES);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                array.put(line);
            }
            return array;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(reader);
        }
        return null;
    }
}
