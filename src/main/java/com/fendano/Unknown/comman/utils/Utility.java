package com.fendano.Unknown.comman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DecimalFormat;

public class Utility {

	public static void debugger(String message) {
		Log.d("log_tag", message);
	}

	/**
	 * Converts amount with the currency rate and formats it with pattern, after the currency
	 * symbol that FetchCurrencyService.StoreCurrency saved (under the key "").
	 */
	public static String getDecimalFormateForCheckout(Context context, double amount, double currencyRate, String pattern) {
		SharedPreferences symbolPrefs = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE);
		return symbolPrefs.getString("", "") + new DecimalFormat(pattern).format(amount * currencyRate);
	}
}
