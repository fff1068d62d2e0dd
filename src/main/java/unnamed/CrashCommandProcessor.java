/*
 * Processes the crashCommand folder under the app's files directory. Each file's name is split on
 * underscores, and the parts are passed to handleCrashCommand when the first part is "0". Every
 * file is then deleted, whether it matched or not. A failure is reported under "NPTH_CATCH" before
 * the file is deleted.
 */
package unnamed;

import java.io.File;

public class CrashCommandProcessor {

    public static void handleCrashCommand(String... list) {
    }

    public static void processCrashCommands() {
        //处理文件夹下所有的commands，并删除文件夹下的所有内容
        File file = new File(AppContext.getApplication().getFilesDir(), "apminsight/crashCommand");
        if (file.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, so
            // nothing is processed in that case.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File commandFile : listFiles) {
                    try {
                        String[] split = commandFile.getName().split("_");
                        if (split[0].equals(String.valueOf(0))) {
                            handleCrashCommand(split);
                        }
                        commandFile.delete();
                    } catch (Throwable t) {
                        ExceptionReporter.getInstance().report("NPTH_CATCH", t);
                        // Deletes on the failure path too, so a file that throws is not picked up
                        // again on the next run. Any error from this second delete is ignored.
                        try {
                            commandFile.delete();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }
}
