/*
 * Holds one contact found by search or kept as a favourite, with every field fixed at
 * construction. Identity rests on the contact id alone, so a set or list lookup treats two items
 * with the same id as one contact even when their name, number or photo differ.
 */
package com.bradetro.alfred.thumbup.search;

/**
 * A contact as search and favourites use it. Two items are equal when their contact ids are.
 */
public class ContactItem {
    private final String contactId;
    private final String displayName;
    private final String phoneNumber;
    private final int photoId;

    /**
     * displayName and phoneNumber may be null; photoId is 0 when the contact has no photo.
     */
    public ContactItem(String contactId, String displayName, String phoneNumber, int photoId) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.photoId = photoId;
    }

    public String getID() {
        return contactId;
    }

    public String getName() {
        return displayName;
    }

    /**
     * Never null: a contact without a number gives "".
     */
    public String getNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public int getPhotoID() {
        return photoId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ContactItem))
            return false;
        ContactItem other = (ContactItem) o;
        // A null id equals only another null id.
        return contactId == null ? other.contactId == null : contactId.equals(other.contactId);
    }

    @Override
    public int hashCode() {
        // Follows equals: the same id gives the same hash, and a null id hashes to 0.
        return contactId == null ? 0 : contactId.hashCode();
    }
}
