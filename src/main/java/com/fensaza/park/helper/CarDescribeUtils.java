/*
 * Builds a car's display label from its model and plate number. When both are present it uses the
 * formatted car_describe string resource. When only one is present it uses that value alone, and
 * when neither is present it returns an empty string.
 */
package com.fensaza.park.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fensaza.park.R;

public class CarDescribeUtils {
	public static String joinCarDescription(Context context, String carModel, String plateNo) {
		String carDescribe = "";
		if (!TextUtils.isEmpty(carModel) && !TextUtils.isEmpty(plateNo)) {
			carDescribe = context.getString(R.string.car_describe, carModel, plateNo);
		} else if (TextUtils.isEmpty(carModel)) {
			if (!TextUtils.isEmpty(plateNo)) {
				carDescribe = plateNo;
			}
		} else {
			carDescribe = carModel;
		}
		return carDescribe;
	}
}
