/*
 * Static accessors over the SharedPreferences file named by KEY_PREF_NAME. The file holds the
 * login flag, the user's profile, the messaging token, the chosen timeslot and address, and a
 * verified flag. Each method fetches the file again from the passed Context and stores it in the
 * static field before reading or writing, so no setup call is needed first. Writers use commit,
 * which saves to disk synchronously before returning. The file is separate from the one
 * AppPreferences opens, so values saved here are not visible through that class.
 */
package com.talvotra.cart.Utills;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {

	private Context context;
	/**
	 * Reassigned on every call instead of being cached once, so it always holds the most recent
	 * fetch.
	 */
	private static SharedPreferences sharedPreferences;

	private static final String KEY_PREF_NAME = "pref";

	private static final String KEY_LOGIN = "isLoggedIn";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_EMAIL_ID = "email_id";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_FCM_TOKEN = "fcm_token";
	private static final String KEY_NAME = "full_name";
	private static final String KEY_MOBILE_NO = "mobile_no";
	private static final String KEY_STATUS = "status";
	private static final String KEY_REGISTRATION_DATE = "created_at";
	private static final String KEY_TIMESLOT_ID = "timeslot";
	private static final String KEY_TIMESLOT_NAME = "timeslot_name";
	private static final String KEY_ADDRESS_ID = "address_id";
	private static final String KEY_MOBILE_VERIFIED = "is_mobile_verified";
	private static final String IS_EMAIL_VERIFIED = "is_email_verified";
	private static final String KEY_RESTAURANT_NAME = "restaurant_name";
	private static final  String IS_VERIFIED = "is_verified";
	private static final String KEY_AUTH_CODE = "auth_code";

	/**
	 * Writes only the login flag and leaves the profile fields saved by saveUserInfo untouched.
	 */
	public static void setLoggedIn(Context context, boolean isLoggedIn) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putBoolean(KEY_LOGIN, isLoggedIn);
		// commit blocks until the write finishes, so a following isLoggedIn call already sees the
		// new value.
		editor.commit();
	}

	public static boolean isLoggedIn(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(KEY_LOGIN, false);
	}

	/**
	 * Logout only clears the login flag; the stored user id, profile, token, timeslot and address
	 * stay in the file.
	 */
	public static void setLogout(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putBoolean(KEY_LOGIN, false);
		editor.commit();
	}

	/**
	 * Every writer uses this helper, and each editor it returns must be committed by the caller or
	 * its changes are dropped.
	 */
	private static SharedPreferences.Editor editSharedPref(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		return sharedPreferences.edit();
	}

	/**
	 * Saves nine profile values in a single commit. The email and mobile verified values are
	 * stored as Strings here, unlike the boolean IS_VERIFIED key. A null argument passed to
	 * putString removes that key from the file.
	 */
	public static void saveUserInfo(Context context, String user_id,String username, String name, String email_id, String mobile_no,
                             String registration_date, String is_mobile_verified, String is_email_verified,
                             String restaurant_name) {

		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putString(KEY_USER_ID, user_id);
		editor.putString(KEY_NAME, name);
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_MOBILE_NO, mobile_no);
		editor.putString(KEY_EMAIL_ID, email_id);
		editor.putString(KEY_RESTAURANT_NAME, restaurant_name);
		editor.putString(IS_EMAIL_VERIFIED, is_email_verified);
		editor.putString(KEY_REGISTRATION_DATE, registration_date);
		editor.putString(KEY_MOBILE_VERIFIED, is_mobile_verified);
		editor.commit();
	}
//to save Fcm token
	public static void setKeyFcmToken(Context context,String fcm_token) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putString(KEY_FCM_TOKEN, fcm_token);
		editor.commit();
	}

	//GET Fcm token
	public static String getKeyFcmToken(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);

		// Returns null until a token has been saved.
		return sharedPreferences.getString(KEY_FCM_TOKEN, null);
	}

	//TO CHANGE Timeslot ID and Name
	public static void setKeyTimeslotId(Context context, String timeslotId) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putString(KEY_TIMESLOT_ID,timeslotId);
		editor.commit();
	}

	public static void setKeyTimeslotName(Context context, String timeslotName) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putString(KEY_TIMESLOT_NAME,timeslotName);
		editor.commit();
	}

	public static void setAddressId(Context context, String address_id) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		editor.putString(KEY_ADDRESS_ID, address_id);
		editor.commit();
	}

	public static String getKeyAddressId(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		// Returns the string "0" when no address id has been saved.
		return sharedPreferences.getString(KEY_ADDRESS_ID, "0");

	}

	public static String getKeyName(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		// The profile getters return an empty string when saveUserInfo has not stored that key.
		return sharedPreferences.getString(KEY_NAME, "");

	}

	public static String getKeyMobileNo(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		return sharedPreferences.getString(KEY_MOBILE_NO, "");

	}

	public static String getKeyEmailId(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		return sharedPreferences.getString(KEY_EMAIL_ID, "");

	}
	public static String getKeyRestaurantName(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		return sharedPreferences.getString(KEY_RESTAURANT_NAME, "");

	}

	//to get Registered User id
	public static String getKeyUserId(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);

		// Unlike the profile getters, an unsaved user id comes back as null, so callers must check
		// for null before using it.
		return sharedPreferences.getString(KEY_USER_ID, null);
	}

	//Get TIMESLOT ID and Name
	public static String getKeyTimeslotId(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		// Defaults to "0" when no timeslot id has been saved.
		return sharedPreferences.getString(KEY_TIMESLOT_ID, "0");

	}
	public static String getKeyTimeslotName(Context context){
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		// Defaults to "NA" rather than an empty string. The id and name are saved by separate
		// commits, so one can be present without the other.
		return sharedPreferences.getString(KEY_TIMESLOT_NAME, "NA");

	}

	// to set user verified status
	public static void setIsVerified(Context context, boolean is_verified) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = editSharedPref(context);
		// Stored as a boolean, apart from the String email and mobile verified values that
		// saveUserInfo writes.
		editor.putBoolean(IS_VERIFIED, is_verified);
		editor.commit();
	}

	// to check user is verfied or not
	public static boolean isVerfied(Context context) {
		sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		// Returns false until setIsVerified has stored true.
		return sharedPreferences.getBoolean(IS_VERIFIED, false);
	}
}
