/*
 * Holds the device's contacts in memory for search, loading them on a background executor and
 * answering lookups by ID. getContacts returns null until the first load has finished, starting a
 * load if none is running; once the list is loaded it returns a copy. A content observer on the
 * contacts URI drops the list on any change and has the search history revalidate its contact
 * entries, so the next getContacts starts a fresh load. While the list is absent, getByContactID
 * queries the provider directly.
 */
package com.bradetro.alfred.thumbup.search;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

public class ContactListCache {
    private static ContactListCache contactListCache;
    /**
     * Null means not loaded yet or invalidated; only the load task's onPostExecute sets it.
     */
    private List<ContactItem> contacts;
    private LoadContactListTask loadContactListTask;

    private ContentObserver contentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Invalidating first means the history check below finds a null list and looks each
            // contact up directly in the provider.
            invalidateCache();
            BuzzupSearchHistoryCache.getInstance().validateContactSearchHistory();
        }
    };

    private ContactListCache() {
        // Registered for the singleton's lifetime with descendants included, so a change to any
        // contact row triggers onChange.
        LauncherApplication.getInstance().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver);
    }

    public static ContactListCache getInstance() {
        if (contactListCache == null) {
            synchronized (ContactListCache.class) {
                if (contactListCache == null) {
                    contactListCache = new ContactListCache();
                    // Starts the first background load as soon as the instance exists.
                    contactListCache.getContacts();
                }
            }
        }
        return contactListCache;
    }

    public synchronized List<ContactItem> getContacts() {
        List<ContactItem> result = null;
        if (contacts == null) {
            // A new task starts only when none exists or the last one has finished, so repeated
            // calls during a load don't start duplicate loads.
            if (loadContactListTask == null || loadContactListTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadContactListTask = new LoadContactListTask();
                loadContactListTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
            }
        } else {
            // Returns a copy so callers can iterate it while invalidateCache clears the cached
            // list.
            result = new ArrayList(contacts);
        }
        return result;
    }

    public synchronized void invalidateCache() {
        if (contacts != null)
            contacts.clear();
        contacts = null;
    }

    public synchronized ContactItem getByContactID(String _ID) {
        ContactItem item = null;
        if (contacts == null) {
            Cursor contactLookup = null;
            String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID, ContactsContract.Contacts.HAS_PHONE_NUMBER};
            ContentResolver contentResolver = LauncherApplication.getInstance().getContentResolver();
            // Direct lookup by _id; the result stays null when no row matches.
            contactLookup = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, "_id = ?", new String[]{_ID}, null);
            if (contactLookup != null) {
                try {
                    if (contactLookup.moveToFirst()) {
                        String contactId = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        int photoID = contactLookup.getInt(contactLookup.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                        int hasPhoneNumber = contactLookup.getInt(contactLookup.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String number = "";
                        // Only the first phone number found is kept for a contact that has
                        // several.
                        if (hasPhoneNumber == 1) {
                            Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                cursor.close();
                            }
                        }
                        item = new ContactItem(contactId, name, number, photoID);
                    }
                } finally {
                    if (contactLookup != null)
                        contactLookup.close();
                }

            }
        } else {
            // indexOf finds the cached item equal to a probe that carries only the ID; a miss
            // gives -1 and thus null.
            int location = contacts.indexOf(new ContactItem(_ID, null, null, 0));
            item = (location >= 0 && location < contacts.size()) ? contacts.get(location) : null;
        }

        return item;
    }

    class LoadContactListTask extends AsyncTask<Void, Void, List<ContactItem>> {

        @Override
        protected List<ContactItem> doInBackground(Void... params) {
            List<ContactItem> result = new ArrayList<>();

            Cursor contactLookup = null;
            String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID};
            ContentResolver contentResolver = LauncherApplication.getInstance().getContentResolver();
            // The argument "0" selects contacts whose HAS_PHONE_NUMBER is 0, leaving those with
            // numbers to the phone table pass.
            contactLookup = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, ContactsContract.Contacts.HAS_PHONE_NUMBER + " = ?", new String[]{"0"}, null);
            if (contactLookup != null) {
                try {
                    if (contactLookup.moveToFirst()) {
                        do {
                            String contactId = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            int photoID = contactLookup.getInt(contactLookup.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));

                            ContactItem contactItem = new ContactItem(contactId, name, "", photoID);
                            result.add(contactItem);
                        } while (contactLookup.moveToNext());
                    }
                } finally {
                    if (contactLookup != null)
                        contactLookup.close();
                }

            }

            String[] phoneTableProjection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
            contentResolver = LauncherApplication.getInstance().getContentResolver();
            // No selection, so every phone row is read, along with the owning contact's display
            // name and photo ID.
            contactLookup = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneTableProjection, null, null, null);
            if (contactLookup != null) {
                try {
                    if (contactLookup.moveToFirst()) {
                        do {
                            String contactId = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            int photoID = contactLookup.getInt(contactLookup.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                            String number = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            ContactItem contactItem = new ContactItem(contactId, name, number, photoID);
                            result.add(contactItem);
                        } while (contactLookup.moveToNext());
                    }
                } finally {
                    if (contactLookup != null)
                        contactLookup.close();
                }

            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ContactItem> result) {
            // Publishes the loaded list; from then on, getContacts returns copies of it until the
            // next invalidation.
            contacts = result;
        }
    }
}
