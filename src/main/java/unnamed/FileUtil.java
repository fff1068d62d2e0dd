/*
 * Adds nothing of its own: the same helpers as FileUtils3 under a second name.
 */
package unnamed;

public class FileUtil extends FileUtils3 {
}
