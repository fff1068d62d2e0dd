/*
 * Passes the persons array to setPersons on the given shortcut builder and returns that builder
 * for further chaining.
 */
package unnamed;

import android.app.Person;
import android.content.pm.ShortcutInfo;

/**
 * Utility class for calling {@code ShortcutInfo.Builder#setPersons(Person[])}.
 */
public final class ShortcutPersonsHelper {

    public static ShortcutInfo.Builder applyPersons(
            ShortcutInfo.Builder shortcutBuilder,
            Person[] persons) {
        return shortcutBuilder.setPersons(persons);
    }
}
