/*
 * Keeps per-day, per-process timestamp files under apminsight/TrackInfo/<day number>/<process
 * name> in external storage. writeThrottledTimestamp overwrites the current file with the
 * wall-clock time, at most once per 30 s of the given start times. getCurrentTrackFile fixes that
 * path on first use, readTrackFile rebuilds it for any time, and trimOldTrackFiles keeps the five
 * names that sort last.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class TrackInfoFiles {
    public static File currentTrackFile;
    /**
     * Starting at minus the throttle window lets the first write through for any start time of 0
     * or more.
     */
    public static long lastWriteTime = -TrackInfoFiles.TRACK_FILE_AGE;
    private static final int MILLIS_PER_DAY = 86400000;
    private static final long TRACK_FILE_AGE = 30000;//30s

    public static String readTrackFile(long time, String processName) {
        try {
            // The day number is milliseconds since the epoch divided by 86400000, e.g. 90000000
            // gives day 1.
            long daystamp = (time - (time % MILLIS_PER_DAY)) / MILLIS_PER_DAY;
            File file = new File(PathUtils.getExternalRoot(AppContext.getContext()), "apminsight/TrackInfo/"
                    + daystamp + "/" + processName);
            return FileUtils2.readText(file);
        } catch (Throwable e) {
            // Any failure returns null.
            return null;
        }
    }


    public static void trimOldTrackFiles() {
        File dir = new File(PathUtils.getExternalRoot(AppContext.getContext()), "apminsight/TrackInfo/");
        String[] names = dir.list();
        if (names == null) return;
        if (names.length > 5) {
            // Names sort as strings, so the five kept are the last in lexicographic order.
            Arrays.sort(names);
            for (int i = 0; i < names.length - 5; ++i) {
                FileUtils2.deleteFile(new File(dir, names[i]));
            }
        }
    }

    public static void writeThrottledTimestamp(long startTime) {
        if ((startTime - lastWriteTime) < TRACK_FILE_AGE) return;
        // The timestamp is updated before writing, so a failed write still blocks further attempts
        // for 30 s.
        lastWriteTime = startTime;
        try {
            FileUtils2.writeText(getCurrentTrackFile(), String.valueOf(System.currentTimeMillis()), false);
        } catch (IOException e) {
        }
    }

    // file named after the current process, in the folder of today's day number
    public static File getCurrentTrackFile() {
        // The path is cached on the first call, so a process running past a day boundary keeps
        // writing into the first day's folder.
        if (currentTrackFile == null) {
            long time = System.currentTimeMillis();

            long timeHours = time - (time % MILLIS_PER_DAY);
            long dayStamp = timeHours / MILLIS_PER_DAY;
            currentTrackFile = new File(PathUtils.getExternalRoot(AppContext.getContext()), "apminsight/TrackInfo/"
                    + dayStamp + "/" + AppContext.getProcessName());
        }
        return currentTrackFile;
    }

}
