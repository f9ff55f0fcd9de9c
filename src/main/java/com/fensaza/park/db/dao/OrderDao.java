/*
 * Stores and queries OrderModel rows in tbl_order through BaseDao. buildParkQuery limits a query
 * to the signed-in user's park, and buildStateQuery adds state filters on top; findByOrderNo,
 * findByStateAndPlate and deleteByState all start from one of them. Writes first pass the model
 * through OrderModel.wrappingOrderModel. The Mapper from getMapper turns models into ContentValues
 * and turns cursor rows back into models, column by column.
 */
package com.fensaza.park.db.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.common.library.db.BaseDao;
import com.common.library.db.DbHelper;
import com.common.library.db.Mapper;
import com.common.library.db.QueryParams;
import com.fensaza.park.UserSession;
import com.fensaza.park.db.OrderTable;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.model.UserModel;

import java.util.Arrays;
import java.util.List;

import net.sqlcipher.Cursor;

public class OrderDao extends BaseDao<OrderModel> {

    public OrderDao(DbHelper helper) {
        super(helper);
    }


    /**
     * State 2 selects rows with state 0; any other value selects rows in state 1 or 9 grabbed by
     * the user's own park. For example, state 5 with park id 7 filters on park_id 7, grab_park_id
     * 7 and state in (1, 9).
     */
    private QueryParams buildStateQuery(int state) {

        QueryParams query = buildParkQuery();
        // Read here only for the grab-park filter; buildParkQuery reads the session again for the
        // park filter.
        UserModel userModel = UserSession.getInstance().getUserModel();

        if (2 == state) {
            query.whereEquals(OrderTable.COL_STATE, String.valueOf(0));
        }
        else {
            // Without a signed-in user the grab-park filter is skipped along with the park filter,
            // leaving only the state condition.
            if (null != userModel)
                query.whereEquals(OrderTable.COL_GRAB_PARK_ID, String.valueOf(userModel.getParkId()));

            int[] validValues = new int[] {1, 9};
            // Arrays.toString gives "[1, 9]"; swapping the brackets produces "(1, 9)", the text
            // passed to whereIn.
            String inStatusSql = Arrays.toString(validValues).replace("[", "(").replace("]", ")");
            query.whereIn(OrderTable.COL_STATE, inStatusSql);
        }

        return query;
    }

    /**
     * The session user is read on each call, so a sign-in or sign-out affects the next query; with
     * no user the query spans every park.
     */
    private QueryParams buildParkQuery() {
        QueryParams query = QueryParams.forTable(getTableName());

        UserModel userModel = UserSession.getInstance().getUserModel();
        if (null != userModel)
            query.whereEquals(OrderTable.COL_PARK_ID, String.valueOf(userModel.getParkId()));
        return query;
    }



    /**
     * Because the order number column is unique, at most one row can match a given order number
     * within the park.
     */
    public OrderModel findByOrderNo(String orderNo) {
        QueryParams query = buildParkQuery();
        query.whereEquals(OrderTable.COL_ORDER_NO, orderNo);
        return queryOne(query, getMapper());
    }


    /**
     * A null or empty plate adds no plate condition; otherwise the plate text goes to whereLike on
     * the plate number.
     */
    public List<OrderModel> findByStateAndPlate(int state, String plate) {
        QueryParams query = buildStateQuery(state);

        if (!TextUtils.isEmpty(plate)) {
            query.whereLike(OrderTable.COL_PLATE_NUMBER, plate);
        }

        return queryList(query, getMapper());
    }

    /**
     * Removes the same rows findByStateAndPlate would return for this state with no plate, since
     * both build their filter with buildStateQuery.
     */
    public boolean deleteByState(int state) {
        QueryParams queryParams = buildStateQuery(state);
        return delete(queryParams);
    }


    /**
     * Wraps the model as insert does, then writes it to the row whose _id is id.
     */
    public boolean update(long id, OrderModel model) {
        OrderModel.wrappingOrderModel(model);
        return super.updateById(id, model);
    }

    /**
     * Applies wrappingOrderModel before BaseDao inserts, so inserted and updated rows go through
     * the same step.
     */
    @Override
    public boolean insert(OrderModel model) {
        OrderModel.wrappingOrderModel(model);
        return super.insert(model);
    }

    @Override
    protected String getTableName() {
        return OrderTable.TABLE_NAME;
    }

    @Override
    protected String getIdColumn() {
        return OrderTable.COL_ID;
    }

    /**
     * Builds a fresh anonymous Mapper on every call.
     */
    @Override
    protected Mapper<OrderModel> getMapper() {
        return new Mapper<OrderModel>() {
            @Override
            public ContentValues toContentValues(OrderModel orderModel) {
                // _id is never put, so the database assigns it on insert and updateById does not
                // overwrite it.
                ContentValues values = new ContentValues();

                values.put(OrderTable.COL_USER_ID, orderModel.getUserId());
                values.put(OrderTable.COL_PARK_ID, orderModel.getParkId());

                values.put(OrderTable.COL_PUSH_TIME, orderModel.getPushTime());
                values.put(OrderTable.COL_APPOINTMENT_MONEY, orderModel.getAppointmentMoney());
                values.put(OrderTable.COL_CAR_COLOR, orderModel.getCarColor());
                values.put(OrderTable.COL_CAR_MODEL, orderModel.getCarModel());
                values.put(OrderTable.COL_CITY_NAME, orderModel.getCityName());
                values.put(OrderTable.COL_CREATE_TIME, orderModel.getCreateTime());
                values.put(OrderTable.COL_DESTINATION, orderModel.getDestination());
                values.put(OrderTable.COL_LIFE_CYCLE, orderModel.getLifeCycle());
                values.put(OrderTable.COL_ORDER_NO, orderModel.getOderNo());
                values.put(OrderTable.COL_ORDER_SENDER_USER_ID, orderModel.getOderSenderUserId());

                // A null or empty list leaves park_org_ids out, so an inserted row gets null
                // there; a list of "3" and "8" is stored as "3,8".
                if (null != orderModel.getParkOrgIds() && !orderModel.getParkOrgIds().isEmpty()) {
                    values.put(OrderTable.COL_PARK_ORG_IDs, TextUtils.join(",", orderModel.getParkOrgIds()));
                }
                values.put(OrderTable. COL_PLATE_NUMBER, orderModel.getPlateNumber());
                values.put(OrderTable. COL_PRE_ENTER_TIME, orderModel.getPreArrivalTime());
                values.put(OrderTable.COL_CONFIRM_ENTER_TIME, orderModel.getConfirmArriveTime());

                values.put(OrderTable.COL_STATE, orderModel.getState());
                values.put(OrderTable.COL_GRAB_USER_ID, orderModel.getGrabUserId());
                // The model's grab org id fills grab_park_id, the column buildStateQuery compares
                // with the user's park id.
                values.put(OrderTable.COL_GRAB_PARK_ID, orderModel.getGrabOgId());

                values.put(OrderTable.COL_THANK_FEE, orderModel.getThankFee());
                values.put(OrderTable.COL_DELAY_MONEY, orderModel.getDelayMoney());
                values.put(OrderTable.COL_DELAY_TIME, orderModel.getDelayTime());
                values.put(OrderTable.COL_USER_CAR_ID, orderModel.getUserCarId());
                return values;
            }

            @Override
            public OrderModel fromCursor(Cursor cursor) {
                return cursorToOrder(cursor);
            }


            // Fetches each column by name, so the cursor must carry every table column, as a
            // full-row query does.
            public OrderModel cursorToOrder(Cursor cursor) {
                OrderModel model = new OrderModel();
                model.setId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_ID)));
                model.setUserId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_USER_ID)));
                model.setParkId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_PARK_ID)));

                model.setPushTime(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_PUSH_TIME)));
                model.setAppointmentMoney(cursor.getDouble(cursor.getColumnIndex(OrderTable.COL_APPOINTMENT_MONEY)));
                model.setCarColor(cursor.getString(cursor.getColumnIndex(OrderTable.COL_CAR_COLOR)));
                model.setCarModel(cursor.getString(cursor.getColumnIndex(OrderTable.COL_CAR_MODEL)));
                model.setCityName(cursor.getString(cursor.getColumnIndex(OrderTable.COL_CITY_NAME)));
                model.setCreateTime(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_CREATE_TIME)));

                model.setDestination(cursor.getString(cursor.getColumnIndex(OrderTable.COL_DESTINATION)));
                model.setLifeCycle(cursor.getInt(cursor.getColumnIndex(OrderTable.COL_LIFE_CYCLE)));
                model.setOderNo(cursor.getString(cursor.getColumnIndex(OrderTable.COL_ORDER_NO)));
                model.setOderSenderUserId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_ORDER_SENDER_USER_ID)));


                // Reverses the comma join: "3,8" becomes a fixed-size list of "3" and "8"; null or
                // empty text leaves the model's list untouched.
                String parkIdString = cursor.getString(cursor.getColumnIndex(OrderTable.COL_PARK_ORG_IDs));
                if (!TextUtils.isEmpty(parkIdString)) {
                    model.setParkOrgIds(Arrays.asList(parkIdString.split(",")));
                }

                model.setPlateNumber(cursor.getString(cursor.getColumnIndex(OrderTable.COL_PLATE_NUMBER)));
                model.setPreArrivalTime(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_PRE_ENTER_TIME)));
                model.setConfirmArriveTime(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_CONFIRM_ENTER_TIME)));

                model.setState(cursor.getInt(cursor.getColumnIndex(OrderTable.COL_STATE)));
                model.setGrabUserId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_GRAB_USER_ID)));
                model.setGrabOgId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_GRAB_PARK_ID)));

                model.setThankFee(cursor.getDouble(cursor.getColumnIndex(OrderTable.COL_THANK_FEE)));
                model.setDelayMoney(cursor.getDouble(cursor.getColumnIndex(OrderTable.COL_DELAY_MONEY)));
                model.setDelayTime(cursor.getInt(cursor.getColumnIndex(OrderTable.COL_DELAY_TIME)));
                model.setUserCarId(cursor.getLong(cursor.getColumnIndex(OrderTable.COL_USER_CAR_ID)));
                return model;
            }

        };
    }
}
