package com.fensaza.park.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fensaza.park.helper.PinyinConverter;
import com.fensaza.park.model.ContactModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts through the ContactsContract provider, one ContactModel per contact
 * with at least one number, sorted by pinyin. Needs READ_CONTACTS.
 */
public class ContactReader {
    private static ContactReader instance;

    private ContactReader() {
    }

    public static ContactReader getInstance() {
        if (instance == null) {
            instance = new ContactReader();
        }
        return instance;
    }

    /**
     * onStart runs at once on the calling thread. The query runs on a worker thread, and onResult
     * gets the list on the main thread.
     */
    public void read(Context context, final Callback callback) {
        final ContentResolver resolver = context.getContentResolver();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactModel> contacts = query(resolver);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(contacts);
                    }
                });
            }
        }, "ContactReader").start();
    }

    /**
     * One row per phone number; rows of the same contact are joined into one model. Spaces and
     * dashes are taken out of the numbers. A contact without a name is named by its first number.
     */
    private List<ContactModel> query(ContentResolver resolver) {
        Map<Long, ContactModel> byId = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(2);
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    number = number.replaceAll("[\\s-]", "");
                    long id = cursor.getLong(0);
                    ContactModel contact = byId.get(id);
                    if (contact == null) {
                        contact = new ContactModel();
                        String name = cursor.getString(1);
                        contact.setName(name == null || name.trim().isEmpty() ? number : name);
                        byId.put(id, contact);
                    }
                    if (!contact.getPhoneNumbers().contains(number)) {
                        contact.getPhoneNumbers().add(number);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        PinyinConverter converter = new PinyinConverter();
        List<ContactModel> contacts = new ArrayList<>(byId.values());
        for (ContactModel contact : contacts) {
            contact.setPinyin(converter.toPinyin(contact.getName()).toUpperCase());
        }
        Collections.sort(contacts, new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel a, ContactModel b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        return contacts;
    }

    public interface Callback {
        void onStart();

        void onResult(List<ContactModel> contacts);
    }
}
