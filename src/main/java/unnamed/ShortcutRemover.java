/*
 * Static helper that passes a list of shortcut IDs to ShortcutManager.removeLongLivedShortcuts.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutRemover {

  public static void removeShortcuts(ShortcutManager shortcutManager, List shortcutIds) {
    shortcutManager.removeLongLivedShortcuts(shortcutIds);
  }
}
