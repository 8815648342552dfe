/*
 * Builds the contact-picker view and collects ContactItem candidates from the call log and from
 * starred contacts. It also turns one cached contact into a launcher shortcut. Every member is
 * static and keeps no state of its own. The call-log methods query only outgoing calls from the
 * last two weeks and resolve numbers to contacts through PhoneLookup. getRecentCalledContacts and
 * getFavoriteContacts append to a list the caller owns and skip items already in it, while
 * getMostFreqeuntContact tallies calls per number and resolves only the top one. Query failures
 * are swallowed, so callers get partial or empty results instead of exceptions.
 */
package com.bradetro.alfred.thumbup.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.bradetro.alfred.thumbup.search.ContactItem;
import com.bradetro.alfred.thumbup.search.ContactListCache;
import com.bradetro.alfred.thumbup.util.ThumbnailUtils;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ShortcutItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddContactsViewMaker
{
    /**
     * Tally of outgoing calls to one number, used by getMostFreqeuntContact to find the
     * most-called number.
     */
    private static class NumberWithCount implements Comparable<NumberWithCount>
    {
        String number;
        int count;
        
        public NumberWithCount(String number, int count)
        {
            this.number = number;
            this.count = count;
        }

        /**
         * Equality looks only at number and ignores count, so indexOf with a fresh instance
         * holding count 1 finds the existing tally for the same number; two null numbers are
         * equal.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;

            if (o == null || getClass() != o.getClass())
                return false;
            
            NumberWithCount cmp = (NumberWithCount)o;
            
            if (number == null)
            {
                if (cmp.number != null)
                    return false;
            }
            else if (!number.equals(cmp.number))
                return false;

            return true;
        }

        /**
         * Sorts by count descending: for this.count 5 and o.count 2 the result is -3, so after
         * Collections.sort the larger tally comes first.
         */
        @Override
        public int compareTo(NumberWithCount o)
        {
            if (o == null)
                return -1;
            
            return o.count - count;
        }
        
        @Override
        public String toString()
        {
            return ("number : " + number + ", " + count);
        }
    }

    /**
     * Two weeks in milliseconds: 2*7*24*60*60*1000 = 1,209,600,000, which still fits in the int
     * arithmetic before it is widened to long.
     */
    private static final long TWO_WEEKS = 2 * 7 * 24 * 60 * 60 * 1000;

    /**
     * Inflates the contacts layout unattached (null root, attachToRoot false), so the caller must
     * add the returned view to a parent. The add button gets a listener only when one is given,
     * but the item click listener is set even if it is null.
     */
    public static View createAppView(Context context, BaseAdapter addContactsAdapter, View.OnClickListener addButtonClickListener, AdapterView.OnItemClickListener itemClickListener)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.buzz_up_app_switcher_contacts_layout, null, false);
        ListView contactsListView = (ListView)rootView.findViewById(R.id.listview);
        Button button = (Button)rootView.findViewById(R.id.add_from_contacts);
        if (addButtonClickListener != null)
            button.setOnClickListener(addButtonClickListener);
        contactsListView.setAdapter(addContactsAdapter);
        contactsListView.setOnItemClickListener(itemClickListener);
        return rootView;
    }
    
    /**
     * Builds a shortcut that opens the contact via ACTION_VIEW on Contacts.CONTENT_URI with the id
     * appended, so id "42" gives .../contacts/42. Title and photo come from ContactListCache, so
     * the id must already be there.
     */
    public static ShortcutItem getShortcutItemFromContactId(Context context, String contactId)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
        intent.setData(contactUri);

        ContactItem contactItem = ContactListCache.getInstance().getByContactID(contactId);

        ShortcutItem shortcutItem = new ShortcutItem();
        shortcutItem.setOriginalIntent(intent);
        shortcutItem.setOriginalTitle(contactItem.getName());
        
        Icon.BitmapIcon bitmapIcon = null;
        // A photo ID of 0 means the contact has no photo, so the bundled default picture is used;
        // otherwise the thumbnail is fetched by that photo ID.
        if (contactItem.getPhotoID() == 0)
            bitmapIcon = new Icon.BitmapIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.content_menu_photo_normal));
        else
        {
            Bitmap headBit = ThumbnailUtils.fetchContactThumbnail(context, contactItem.getPhotoID());
            bitmapIcon = new Icon.BitmapIcon(headBit);
        }

        shortcutItem.setOriginalIcon(bitmapIcon);
        
        return shortcutItem;
    }
    
    /**
     * Appends contacts reached by outgoing calls in the last two weeks, newest call first, until
     * maxCount new items have been added. Numbers with no matching contact are skipped, and
     * contacts already in the list don't count. Example with maxCount 2 and calls A, A, B, C that
     * all match contacts: A is added (1), the second A is skipped, B is added (2), and the loop
     * stops before C.
     */
    public static void getRecentCalledContacts(Context context, List<ContactItem> contactItemList, int maxCount)
    {
        String[] columns = new String[] { CallLog.Calls.NUMBER };
        long twoWeeksAgo = (System.currentTimeMillis() - TWO_WEEKS);
        // The selection is built by concatenation and keeps only outgoing calls dated after now
        // minus TWO_WEEKS.
        String where = "type=" + CallLog.Calls.OUTGOING_TYPE + " AND date > " + twoWeeksAgo;
        String orderBy = "date DESC";

        Cursor calllogCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, where, null, orderBy);

        int count = 0;
        if (calllogCursor != null)
        {
            try
            {
                if (calllogCursor.moveToFirst())
                {
                    // The columns array is reused for the per-number PhoneLookup queries made
                    // inside the loop.
                    columns = new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID, PhoneLookup._ID };
                    
                    do
                    {
                        int calllogNumberColIdx = calllogCursor.getColumnIndex(CallLog.Calls.NUMBER);
                        String calledNumber = calllogCursor.getString(calllogNumberColIdx);
                        
                        // The number is URI-encoded so that characters such as '+' or '#' survive
                        // as a path segment of the filter URI.
                        Uri phoneLookup = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(calledNumber));
                        Cursor phoneLookupCursor = context.getContentResolver().query(phoneLookup, columns, null, null, null);
                        if (phoneLookupCursor != null)
                        {
                            boolean found = false;
                            if (phoneLookupCursor.moveToFirst())
                            {
                                int lookupCidCol = phoneLookupCursor.getColumnIndex(PhoneLookup._ID);
                                int lookupDisplayNameCol = phoneLookupCursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                                int phoneLookupPhotoIDCol = phoneLookupCursor.getColumnIndex(PhoneLookup.PHOTO_ID);
                                
                                String contactID = phoneLookupCursor.getString(lookupCidCol);
                                String displayName = phoneLookupCursor.getString(lookupDisplayNameCol);
                                int photID = phoneLookupCursor.getInt(phoneLookupPhotoIDCol);
                                
                                ContactItem contact = new ContactItem(contactID, displayName, calledNumber, photID);
                                // ContactItem.equals decides whether the contact is already
                                // present; only newly added items advance count.
                                if (!contactItemList.contains(contact))
                                {
                                    contactItemList.add(contact);
                                    count++;
                                }
                                found = true;
                            }
                            phoneLookupCursor.close();
                            
                            // The stop check runs only after a number resolved to a contact, so
                            // with a maxCount of 0 or less one contact is still added before the
                            // loop stops.
                            if (found && count >= maxCount)
                                break;
                        }
                    } while (calllogCursor.moveToNext());
                }
            }
            catch (Exception ignore)
            {
                // Any failure ends the walk silently; items already appended stay in the caller's
                // list.
                ;
            }
            finally
            {
                // The call-log cursor is closed on every path out of the try.
                calllogCursor.close();
            }
        }
    }

    /**
     * Returns the contact called most often in the last two weeks. It returns null when the call
     * log can't be read, there are no matching calls, the top number is null or empty, or no
     * contact matches that number. Example: calls to A, B, A tally A=2 and B=1, so A is looked up.
     */
    public static ContactItem getMostFreqeuntContact(Context context)
    {
        String[] columns = new String[] { CallLog.Calls.NUMBER };
        long twoWeeksAgo = (System.currentTimeMillis() - TWO_WEEKS);
        String where = "type=" + CallLog.Calls.OUTGOING_TYPE + " AND date > " + twoWeeksAgo;
        
        ArrayList<NumberWithCount> numbers = new ArrayList<NumberWithCount>();
        // No sort order is requested. Order matters only for ties: Collections.sort is stable, so
        // among equal counts the number the provider returns first wins.
        Cursor calllogCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, where, null, null);

        if (calllogCursor != null)
        {
            try
            {
                if (calllogCursor.moveToFirst())
                {
                    do
                    {
                        int calllogNumberColIdx = calllogCursor.getColumnIndex(CallLog.Calls.NUMBER);
                        String calledNumber = calllogCursor.getString(calllogNumberColIdx);
                        
                        NumberWithCount newNumber = new NumberWithCount(calledNumber, 1);
                        // Linear search using NumberWithCount.equals, which compares numbers only,
                        // so a repeat call increments the existing tally instead of adding a
                        // second entry.
                        int index = numbers.indexOf(newNumber);
                        if (index >= 0)
                        {
                            NumberWithCount number = numbers.get(index);
                            number.count++;
                        }
                        else
                            numbers.add(newNumber);
                    } while (calllogCursor.moveToNext());
                }
            }
            catch (Exception ignore) { }
            finally
            {
                if (calllogCursor != null)
                    calllogCursor.close();
            }
            
            // This runs even if the loop threw partway through, so the tally collected up to that
            // point is still used.
            Collections.sort(numbers);

            if (numbers.size() == 0)
                return null;
            
            String phontNumber = numbers.get(0).number;
            // Only the top entry is checked; an empty top number ends the search with null instead
            // of falling back to the next number.
            if (phontNumber == null || TextUtils.isEmpty(phontNumber))
                return null;

            columns = new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID, PhoneLookup._ID };
            Uri phoneLookup = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phontNumber));
            Cursor phoneLookupCursor = context.getContentResolver().query(phoneLookup, columns, null, null, null);
            ContactItem foundContactItem = null;
            if (phoneLookupCursor != null)
            {
                try
                {
                    if (phoneLookupCursor.moveToFirst())
                    {
                        int lookupCidCol = phoneLookupCursor.getColumnIndex(PhoneLookup._ID);
                        int lookupDisplayNameCol = phoneLookupCursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                        int phoneLookupPhotoIDCol = phoneLookupCursor.getColumnIndex(PhoneLookup.PHOTO_ID);
                        
                        String contactID = phoneLookupCursor.getString(lookupCidCol);
                        String displayName = phoneLookupCursor.getString(lookupDisplayNameCol);
                        int photID = phoneLookupCursor.getInt(phoneLookupPhotoIDCol);
                        
                        // The contact keeps the call-log number as its phone number, not a number
                        // read from the contact row.
                        foundContactItem = new ContactItem(contactID, displayName, phontNumber, photID);
                    }
                }
                catch (Exception e) { }
                finally
                {
                    if (phoneLookupCursor != null)
                        phoneLookupCursor.close();
                }
            }
            
            return foundContactItem;
        }

        return null;
    }
    
    /**
     * Appends every starred contact to contactItemList with no phone number, skipping ones the
     * list already contains. Rows come sorted by display name descending, so names starting with Z
     * are appended before names starting with A. A failure partway through keeps what was already
     * appended.
     */
    public static void getFavoriteContacts(Context context, List<ContactItem> contactItemList)
    {
        // Only the (“Starred In Android”) contacts that appear in the People
        // application have this field set

        String[] columns = new String[] { Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME, Contacts.PHOTO_ID };
        
        // STARRED is matched against the bound argument "1" instead of being written into the
        // selection text.
        String selection = Contacts.STARRED + "=?";
        String[] selectionArgs = { String.valueOf(1) };
        String sortOrder = Contacts.DISPLAY_NAME + " DESC";
        Cursor mContactCursor = context.getContentResolver().query(Contacts.CONTENT_URI, columns, selection, selectionArgs, sortOrder);
        if (mContactCursor != null)
        {
            try
            {
                if (mContactCursor.moveToFirst())
                {
                    do
                    {
                        int idColumnIdx = mContactCursor.getColumnIndex(Contacts._ID);
                        int displayNameIdx = mContactCursor.getColumnIndex(Contacts.DISPLAY_NAME);
                        int photoIdIdx = mContactCursor.getColumnIndex(Contacts.PHOTO_ID);

                        String id = mContactCursor.getString(idColumnIdx);
                        String displayName = mContactCursor.getString(displayNameIdx);
                        int photoId = mContactCursor.getInt(photoIdIdx);

                        ContactItem contact = new ContactItem(id, displayName, null, photoId);

                        if (!contactItemList.contains(contact))
                        {
                            contactItemList.add(contact);
                        }
                    } while (mContactCursor.moveToNext());
                }
            }
            catch (Exception ignore)
            {
                ;
            }
            finally
            {
                mContactCursor.close();
            }
        }
    }
}
