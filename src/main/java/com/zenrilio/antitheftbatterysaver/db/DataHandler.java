/*
 * Keeps the app's stored values in an SQLite database of eleven single-column tables: a mobile
 * number, a pin, subid values, an email, and values for antitheft, wifi, sim, alert, message,
 * lockscreen and camera. The nested DataBaseHelper creates the tables the first time the file is
 * opened, and it drops and recreates them all when DATABASE_VERSION rises. Callers construct a
 * DataHandler, call open() to place the writable database in sdb, use the insert, returnData,
 * update or isEntry methods, then call close(). Each table has one insert, one query over all its
 * rows, and one update that rewrites rows matching an old value.
 */
package com.zenrilio.antitheftbatterysaver.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataHandler {

	public static final String Name_antitheft = "enable";
	public static final String Name_number = "number";
	public static final String Name_pin = "pinno";
	public static final String Name_subid = "subid";
	public static final String Name_email = "emailno";
	/**
	 * The antitheft, wifi, sim, alert, message, lockscreen and camera tables all name their only
	 * column "enable"; this works because each table is separate and has just that one column.
	 */
	public static final String Name_wifi = "enable";
	public static final String Name_sim = "enable";
	public static final String Name_alert = "enable";
	public static final String Name_message="enable";
	public static final String Name_lockscreen="enable";
	public static final String Name_camera="enable";
	

	/**
	 * TABLE_NAME_SIM ("subId") holds the subid column, while TABLE_NAME_SIMSTATE ("sim") holds the
	 * sim value.
	 */
	public static final String TABLE_NAME_ANTITHEFT = "antitheft";
	public static final String TABLE_NAME_MOBILE = "mobileno";
	public static final String TABLE_NAME_PIN = "pinfield";
	public static final String TABLE_NAME_SIM = "subId";
	public static final String TABLE_NAME_MAIL = "emailID";
	public static final String TABLE_NAME_WIFI = "wifi";
	public static final String TABLE_NAME_SIMSTATE = "sim";

	public static final String TABLE_NAME_ALERT = "alert";
	public static final String TABLE_NAME_MESSAGE="message";
	public static final String TABLE_NAME_LOCKSCREEN="lockscreen";
	public static final String TABLE_NAME_CAMERA="camera";

	/**
	 * helper is built in the constructor, but sdb stays null until open() runs, so any data method
	 * called before open() throws NullPointerException.
	 */
	Context ctx = null;
	DataBaseHelper helper;
	SQLiteDatabase sdb;

	/**
	 * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, and
	 * onUpgrade discards every stored row.
	 */
	public static final String DATABASE_NAME = "trusted_User";
	public static final int DATABASE_VERSION = 1;

	/**
	 * INTEGER affinity turns a numeric-looking string into an integer on insert, so "0123" is read
	 * back as "123"; the table has no key, so the same number can be stored more than once.
	 */
	public static final String TABLE_CREATE_MOBILE = "create table "
			+ TABLE_NAME_MOBILE + "(" + Name_number + " INTEGER" + ");";

	/**
	 * In SQLite an INTEGER PRIMARY KEY column is the rowid, so this table and the pin, subId, wifi
	 * and sim tables accept only integer-convertible values and no duplicates; inserting "1" twice
	 * makes insertOrThrow throw.
	 */
	public static final String TABLE_CREATE_ANTITHEFT_ACTIVATE = "create table "

			+ TABLE_NAME_ANTITHEFT + "(" + Name_antitheft + " INTEGER PRIMARY KEY)" + ";";

	public static final String TABLE_CREATE_PIN = "create table "

			+ TABLE_NAME_PIN + "(" + Name_pin + " INTEGER PRIMARY KEY" + ");";

	public static final String TABLE_CREATE_SIM = "create table "

			+ TABLE_NAME_SIM + "(" + Name_subid + " INTEGER PRIMARY KEY" + ");";

	/**
	 * TEXT PRIMARY KEY accepts any string but rejects an email that is already stored.
	 */
	public static final String TABLE_CREATE_MAIL = "create table "

			+ TABLE_NAME_MAIL + "(" + Name_email + " TEXT PRIMARY KEY" + ");";

	public static final String TABLE_CREATE_SETTINGS_WIFI = "create table "

			+ TABLE_NAME_WIFI + "(" + Name_wifi + " INTEGER PRIMARY KEY" + ");";

	public static final String TABLE_CREATE_SETTINGS_SIMSTATE = "create table "
			+ TABLE_NAME_SIMSTATE + "(" + Name_sim + " INTEGER PRIMARY KEY" + ");";

	/**
	 * The alert, message, lockscreen and camera tables have no key, so repeated inserts add
	 * duplicate rows.
	 */
	public static final String TABLE_CREATE_SETTINGS_ALERT = "create table "
			+ TABLE_NAME_ALERT + "(" + Name_alert + " INTEGER" + ");";
	public static final String TABLE_CREATE_SETTINGS_MESSAGE = "create table "
			+ TABLE_NAME_MESSAGE + "(" + Name_message + " INTEGER" + ");";
	public static final String TABLE_CREATE_SETTINGS_LOCKSCREEN = "create table "
			+ TABLE_NAME_LOCKSCREEN + "(" + Name_lockscreen + " INTEGER" + ");";
	public static final String TABLE_CREATE_SETTINGS_CAMERA = "create table "
			+ TABLE_NAME_CAMERA + "(" + Name_camera + " INTEGER" + ");";

	//**************** sqlite database inner class and it's methods ********************//

	private static class DataBaseHelper extends SQLiteOpenHelper 
	{
		/**
		 * Names the database file DATABASE_NAME; nothing is opened or created until
		 * getWritableDatabase is called.
		 */
		public DataBaseHelper(Context ctx)
		{
			super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * SQLiteOpenHelper calls this inside a transaction only when the database has no schema
		 * yet; it creates all eleven tables in this order.
		 */
		public void onCreate(SQLiteDatabase db) 
		{
			try 
			{

				db.execSQL(TABLE_CREATE_MAIL);
				db.execSQL(TABLE_CREATE_MOBILE);
				db.execSQL(TABLE_CREATE_PIN);
				db.execSQL(TABLE_CREATE_SIM);
				db.execSQL(TABLE_CREATE_SETTINGS_WIFI);
				db.execSQL(TABLE_CREATE_SETTINGS_SIMSTATE);
				db.execSQL(TABLE_CREATE_SETTINGS_ALERT);
				db.execSQL(TABLE_CREATE_SETTINGS_MESSAGE);
				db.execSQL(TABLE_CREATE_SETTINGS_LOCKSCREEN);
				db.execSQL(TABLE_CREATE_SETTINGS_CAMERA);
				db.execSQL(TABLE_CREATE_ANTITHEFT_ACTIVATE);
			}
			catch (Exception ex) 
			{

			}
		}

		/**
		 * Drops every table and then recreates the schema, so the pin, number, email and all other
		 * values are lost; oldVersion and newVersion are not checked.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MOBILE);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PIN);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SIM);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MAIL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_WIFI);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SIMSTATE);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ALERT);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MESSAGE);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_LOCKSCREEN);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CAMERA);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ANTITHEFT);


			// Recreating the tables here leaves a complete schema for the open() call that
			// triggered the upgrade.
			onCreate(db);
		}
	}

	/**
	 * Builds the helper only; no database file is touched until open().
	 */
	public DataHandler(Context ctx) 
	{
		this.ctx = ctx;
		helper = new DataBaseHelper(ctx);
	}

	/**
	 * getWritableDatabase creates or upgrades the database as needed and can throw SQLiteException
	 * if the file cannot be opened; returning this lets callers write new DataHandler(ctx).open().
	 */
	public DataHandler open() 
	{
		sdb = helper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the database from open(), after which data calls fail until open() runs again;
	 * calling this before open() throws because sdb is still null.
	 */
	public void close()
	{
		sdb.close();

	}

	/**
	 * Each insert method puts one value into ContentValues under its table's column and calls
	 * insertOrThrow, which returns the new rowid or throws SQLException on a failure such as a
	 * duplicate key. In an INTEGER PRIMARY KEY table the rowid is the value itself, so
	 * insert_antitheft("1") returns 1.
	 */
	public long insert_antitheft(String name_antitheft)
	{
		ContentValues c = new ContentValues();
		c.put(Name_antitheft, name_antitheft);
		return sdb.insertOrThrow(TABLE_NAME_ANTITHEFT, null, c);

	}

	/**
	 * This table has no key, so the returned rowid counts up from 1 independently of the number
	 * stored.
	 */
	public long insert(String number)
	{
		ContentValues c = new ContentValues();
		c.put(Name_number, number);
		return sdb.insertOrThrow(TABLE_NAME_MOBILE, null, c);
	}

	public long insertPin(String pin)
	{
		ContentValues c = new ContentValues();
		c.put(Name_pin, pin);
		return sdb.insertOrThrow(TABLE_NAME_PIN, null, c);
	}

	public long insertSub(String subid) 
	{
		ContentValues c = new ContentValues();
		c.put(Name_subid, subid);
		return sdb.insertOrThrow(TABLE_NAME_SIM, null, c);

	}

	public long insertEmail(String email)
	{
		ContentValues c = new ContentValues();
		c.put(Name_email, email);
		return sdb.insertOrThrow(TABLE_NAME_MAIL, null, c);
	}

	public long insert_wifi(String wifi) 
	{

		ContentValues c = new ContentValues();
		c.put(Name_wifi, wifi);
		return sdb.insertOrThrow(TABLE_NAME_WIFI, null, c);
	}

	public long insert_sim(String sim) 
	{

		ContentValues c = new ContentValues();
		c.put(Name_sim, sim);
		return sdb.insertOrThrow(TABLE_NAME_SIMSTATE, null, c);

	}

	public long insert_alert(String alert) 
	{


		ContentValues c = new ContentValues();
		c.put(Name_alert, alert);
		return sdb.insertOrThrow(TABLE_NAME_ALERT, null, c);
	}

	public long insert_message(String message)
	{
		ContentValues c = new ContentValues();
		c.put(Name_message, message);
		return sdb.insertOrThrow(TABLE_NAME_MESSAGE, null, c);
	}

	public long insert_lockscreen(String lockscreen)
	{
		ContentValues c = new ContentValues();
		c.put(Name_lockscreen, lockscreen);
		return sdb.insertOrThrow(TABLE_NAME_LOCKSCREEN, null, c);
	}
	public long insert_camera(String camera)
	{
		ContentValues c = new ContentValues();
		c.put(Name_camera, camera);
		return sdb.insertOrThrow(TABLE_NAME_CAMERA, null, c);
	}
	
	
	
	/**
	 * Each returnData method selects the single column from every row of its table, with no filter
	 * or order; the caller owns the cursor and must close it, and an empty table yields a cursor
	 * whose count is 0.
	 */
	public Cursor returnData_antitheft()
	{
		return sdb.query(TABLE_NAME_ANTITHEFT, new String[] { Name_antitheft }, null, null, null, null,
				null);
	}
	
	public Cursor returnData() 
	{
		return sdb.query(TABLE_NAME_MOBILE, new String[] { Name_number }, null, null, null, null,null);
	}

	public Cursor returnDataPin()
	{
		return sdb.query(TABLE_NAME_PIN, new String[] { Name_pin }, null, null, null,	null, null);
	}

	public Cursor returnDataSubId() 
	{

		return sdb.query(TABLE_NAME_SIM, new String[] { Name_subid }, null, null,null, null, null);

	}

	public Cursor returnDataMail() 
	{

		return sdb.query(TABLE_NAME_MAIL, new String[] { Name_email }, null, null,null, null, null);

	}

	public Cursor returnData_wifi() 
	{

		return sdb.query(TABLE_NAME_WIFI, new String[] { Name_wifi }, null,null, null, null, null);
	}

	public Cursor returnData_sim() 
	{

		return sdb.query(TABLE_NAME_SIMSTATE, new String[] { Name_sim },null, null, null, null, null);
	}

	public Cursor returnData_alert() 
	{

		return sdb.query(TABLE_NAME_ALERT, new String[] { Name_alert }, null, null, null, null, null);
	} 
	public Cursor returnData_message()
	{
		return sdb.query(TABLE_NAME_MESSAGE, new String[] { Name_message }, null, null, null, null, null);
	}
	public Cursor returnData_lockScreen()
	{
		return sdb.query(TABLE_NAME_LOCKSCREEN, new String[] { Name_lockscreen }, null, null, null, null, null);
	}
	
	public Cursor returnData_camera()
	{
		return sdb.query(TABLE_NAME_CAMERA, new String[] { Name_camera }, null, null, null, null, null);
	}
	

	/**
	 * Each update method rewrites the rows whose column equals the old value and returns how many
	 * rows changed, or 0 when none matched. The old value is bound as text, but SQLite applies the
	 * column's INTEGER affinity to it, so "1" matches a stored 1.
	 */
	public long updateMobileNumber(String newNumber, String oldNumber) 
	{
		ContentValues values = new ContentValues();
		values.put(Name_number, newNumber);
		return sdb.update(TABLE_NAME_MOBILE, values, Name_number + "=?", new String[] { oldNumber });
	}

	/**
	 * The pin column is the key, so changing it to a pin that is already stored throws
	 * SQLiteConstraintException.
	 */
	public long updatePinNumber(String newPin, String oldPin) 
	{
		ContentValues values = new ContentValues();
		values.put(Name_pin, newPin);
		return sdb.update(TABLE_NAME_PIN, values, Name_pin + "=?", new String[] { oldPin });
	}

	public long updateEmail(String newEmail, String oldEmail) 
	{
		ContentValues values = new ContentValues();
		values.put(Name_email, newEmail);
		return sdb.update(TABLE_NAME_MAIL, values, Name_email + "=?", new String[] { oldEmail });
	}

	public long updateSettingWifi(String newWifi, String oldWifi) 
	{
		ContentValues values = new ContentValues();
		values.put(Name_wifi, newWifi);
		return sdb.update(TABLE_NAME_WIFI, values, Name_wifi + "=?",new String[] { oldWifi });

	}

	public long updateSettingSim(String newSim, String oldSim) 
	{
		ContentValues values = new ContentValues();
		values.put(Name_sim, newSim);
		return sdb.update(TABLE_NAME_SIMSTATE, values, Name_sim + "=?",new String[] { oldSim });

	}

	public long updateSettingAlert(String newAlert, String oldAlert)
	{
		ContentValues values = new ContentValues();
		values.put(Name_alert, newAlert);
		return sdb.update(TABLE_NAME_ALERT, values, Name_alert + "=?",
				new String[] { oldAlert });
	}

	public long updateSettingmessage(String newMessage, String oldMessage)
	{
		ContentValues values = new ContentValues();
		values.put(Name_message, newMessage);
		return sdb.update(TABLE_NAME_MESSAGE, values, Name_message + "=?",
				new String[] { oldMessage });
	}

	public long updateSettinglockscreen(String newlockscreen, String oldlockscreen)
	{
		ContentValues values = new ContentValues();
		values.put(Name_lockscreen, newlockscreen);
		return sdb.update(TABLE_NAME_LOCKSCREEN, values, Name_lockscreen + "=?",
				new String[] { oldlockscreen });
	}
	public long updateSettingcamera(String newcamera, String oldcamera)
	{
		ContentValues values = new ContentValues();
		values.put(Name_camera, newcamera);
		return sdb.update(TABLE_NAME_CAMERA, values, Name_camera + "=?",
				new String[] { oldcamera });
	}
	
	public long update_antitheft(String newantitheft,String oldantitheft)
	{
		ContentValues values = new ContentValues();
		values.put(Name_antitheft, newantitheft);
		return sdb.update(TABLE_NAME_ANTITHEFT, values, Name_antitheft + "=?",
				new String[] { oldantitheft });
	}
	

	public boolean isEntry(String pin)
	{
		// The query string names the same table and column as TABLE_NAME_PIN and Name_pin, but as
		// literals, so renaming those constants does not change this query.
		String queryString = "SELECT * FROM pinfield WHERE pinno = ?";
		Cursor c = sdb.rawQuery(queryString, new String[] { pin });
		boolean b;
		// Any matching row gives true, otherwise false; the cursor is closed before either result
		// is returned.
		if (c.getCount()>0) 
		{
			Log.i("CHECK","true");
			b=true;
		} 

		else
		{
			
			b =false;

		}
		c.close();
		return b;
	}

}
