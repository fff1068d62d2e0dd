/*
 * Queries the contacts provider's phone table for just the display name and number, copying each
 * returned row into a new MyContacts in the order the provider gives them.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ixrinex.running.bean.MyContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts: one entry per phone number, with the contact's display name.
 */
public class ContactsHelper {
    public static List<MyContacts> getContacts(Context context) {
        List<MyContacts> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // A null cursor is allowed here: try-with-resources closes only a non-null resource, and
        // the loop condition then yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MyContacts contact = new MyContacts();
                // Columns are read by position, so index 0 and 1 must keep matching the projection
                // order above.
                contact.name = cursor.getString(0);
                contact.phone = cursor.getString(1);
                list.add(contact);
            }
        }
        return list;
    }
}
