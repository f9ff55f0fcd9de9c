/*
 * Defines the order table's schema for TableBase. The string constants are the stored column
 * names: getColumns uses them to create the table, and OrderDao uses them to map OrderModel fields
 * to rows and to filter queries.
 */
package com.fensaza.park.db;

import com.common.library.db.Column;
import com.common.library.db.SimpleColumn;
import com.common.library.db.TableBase;

public class OrderTable extends TableBase {

    public static final String TABLE_NAME = "tbl_order";
    /**
     * Autoincrement primary key; OrderDao leaves it out of written values and uses it as the id
     * for updateById.
     */
    public static final String COL_ID = "_id";

    public static final String COL_USER_ID = "user_id";

    /**
     * OrderDao's queries add a filter on this column when a user is signed in.
     */
    public static final String COL_PARK_ID = "park_id";
    // 推送时间
    public static final String COL_PUSH_TIME = "push_time";

    /**
     * Money columns here and below are declared integer but read with getDouble; SQLite's integer
     * affinity keeps a value such as 2.5 as a real, so it comes back as 2.5.
     */
    public static final String COL_APPOINTMENT_MONEY = "appointment_money";
    // 小车颜色
    public static final String COL_CAR_COLOR = "car_color";
    // 小车型号
    public static final String COL_CAR_MODEL = "car_model";
    // 城市名
    public static final String COL_CITY_NAME = "city_name";
    // 创建时间
    public static final String COL_CREATE_TIME = "create_time";
    // 目的地址
    public static final String COL_DESTINATION = "destination";
    // 生命周期
    public static final String COL_LIFE_CYCLE = "life_cycle";
    // 订单编号
    public static final String COL_ORDER_NO = "oder_no";

    public static final String COL_ORDER_SENDER_USER_ID = "oder_sender_user_id";
    // 停车场的orgIds 以","分隔
    public static final String COL_PARK_ORG_IDs = "park_org_ids";

    /**
     * Matched with whereLike in findByStateAndPlate when a plate is given.
     */
    public static final String COL_PLATE_NUMBER = "plate_number";

    public static final String COL_PRE_ENTER_TIME = "pre_arrival_time";
    // 确定到达时间
    public static final String COL_CONFIRM_ENTER_TIME = "confirmArriveTime";
    // 订单状态
    public static final String COL_STATE = "state";
    // 抢单者的userId
    public static final String COL_GRAB_USER_ID = "grab_user_id";
    // 抢单者的parkId
    public static final String COL_GRAB_PARK_ID = "grab_park_id";

    /**
     * Thank fee, delay money and delay time are filled from the model's matching getters and read
     * back with getDouble, getDouble and getInt.
     */
    public static final String COL_THANK_FEE = "thank_fee";

    public static final String COL_DELAY_MONEY = "delay_money";

    public static final String COL_DELAY_TIME = "delay_time";

    public static final String COL_USER_CAR_ID = "user_car_id";


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public Column[] getColumns() {
        // The order number column is unique, so the database rejects a second row holding the same
        // order number; park org ids live in one text column as a comma-joined list such as "3,8".
        return new Column[] {
                new SimpleColumn(COL_ID, "integer", "primary key autoincrement"),
                new SimpleColumn(COL_USER_ID, "integer", null),

                new SimpleColumn(COL_PARK_ID, "integer", null),

                new SimpleColumn(COL_PUSH_TIME, "integer", null),
                new SimpleColumn(COL_APPOINTMENT_MONEY, "integer", null),
                new SimpleColumn(COL_CAR_COLOR, "text", null),
                new SimpleColumn(COL_CAR_MODEL, "text", null),
                new SimpleColumn(COL_CITY_NAME, "text", null),
                new SimpleColumn(COL_CREATE_TIME, "integer", null),
                new SimpleColumn(COL_DESTINATION, "text", null),
                new SimpleColumn(COL_LIFE_CYCLE, "integer", null),
                new SimpleColumn(COL_ORDER_NO, "text", "unique"),
                new SimpleColumn(COL_ORDER_SENDER_USER_ID, "integer", null),
                new SimpleColumn(COL_PARK_ORG_IDs, "text", null),

                new SimpleColumn(COL_PLATE_NUMBER, "text", null),
                new SimpleColumn(COL_PRE_ENTER_TIME, "integer", null),
                new SimpleColumn(COL_CONFIRM_ENTER_TIME, "integer", null),

                new SimpleColumn(COL_STATE, "integer", null),
                new SimpleColumn(COL_GRAB_USER_ID, "integer", null),
                new SimpleColumn(COL_GRAB_PARK_ID, "integer", null),
                new SimpleColumn(COL_THANK_FEE, "integer", null),
                new SimpleColumn(COL_DELAY_MONEY, "integer", null),
                new SimpleColumn(COL_DELAY_TIME, "integer", null),
                new SimpleColumn(COL_USER_CAR_ID, "integer", null),
        };
    }
}
