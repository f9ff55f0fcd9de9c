/*
 * Builds a ParkDatabaseHelper in the constructor and gives it to every OrderDao created here, so
 * those DAOs share one helper and one database.
 */
package com.fensaza.park.db;

import android.content.Context;

import com.fensaza.park.UserSession;
import com.fensaza.park.db.dao.OrderDao;

public class DatabaseManager {

    private ParkDatabaseHelper helper;

    public DatabaseManager(Context context) {
        if (null == helper) {
            synchronized (UserSession.class) {
                if (null == helper) {
                    helper = new ParkDatabaseHelper(context);
                }
            }
        }
    }

    public OrderDao createOrderDao() {
        return new OrderDao(helper);
    }
}
