/*
 * Keeps keys, ivs, user certificates and contact certificates in a local SQLite database managed
 * through SQLiteOpenHelper. Each table has create, delete, read-by-id and read-all methods; keys
 * also have an update, and keys and ivs have a row count. Most create and read-all methods come in
 * pairs: one opens the database through the helper, and the other works on a handle passed in,
 * which is the form onUpgrade uses. Keys, ivs and contacts map to Key, Iv and CertificateContact
 * objects, while user certificates travel as Bundles under fixed string keys. Dates are stored as
 * INTEGER milliseconds.
 */
package com.beltalia.michael.cryptotools.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;

/**
 * The file is opened lazily: the first getReadableDatabase or getWritableDatabase call runs
 * onCreate when the file is new, or onUpgrade when its stored version is below DATABASE_VERSION.
 * Every method that takes no SQLiteDatabase argument goes through one of those calls.
 */
public class Database extends SQLiteOpenHelper 
{
	// Database Version
	private static final int DATABASE_VERSION = 5;

	// Database Name
	private static final String DATABASE_NAME = "cryptoData";

	// Table Names
	private static final String TABLE_KEY = "keys";
	/**
	 * Iv rows use the same layout as the keys table, except that the value column is "iv" instead
	 * of "key".
	 */
	private static final String TABLE_IV = "ivs";
	/**
	 * One row per user certificate, written from and read into a Bundle; only this table has the
	 * password column.
	 */
	private static final String TABLE_USER_CERT = "userCerts";
	/**
	 * One row per CertificateContact; it adds validity bounds, a public key and a signature to the
	 * columns it shares with userCerts.
	 */
	private static final String TABLE_CONTACTS_CERTS = "contactsCerts";

	// the same common column names
	private static final String KEY_ID = "id";
	/**
	 * Holds milliseconds from Date.getTime() and is turned back with new Date(long). For example,
	 * a Date whose getTime() is 1500 is written as 1500 and read back as new Date(1500).
	 */
	private static final String KEY_DATE = "date";
	/**
	 * The description and function columns exist in both the keys and ivs tables and hold free
	 * text in each.
	 */
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_FUNCTION = "function";

	// keys Table - column names
	private static final String KEY_KEY = "key";

	// ivs Table - column names
	private static final String KEY_IV = "iv";

	//Certificates Table - common Column names
	private static final String KEY_SERIAL = "serial";
	/**
	 * These column names are shared by both certificate tables. The userCerts methods use the same
	 * literal strings as Bundle keys ("alias", "cn", "o", "c", "l"), except for the password,
	 * whose Bundle key is "pw".
	 */
	private static final String KEY_ALIAS = "alias";
	private static final String KEY_CN = "cn";
	private static final String KEY_O = "o";
	private static final String KEY_C = "c";
	private static final String KEY_L = "l";

	//Certificates Table - UserCerts - specific Column names
	private static final String KEY_PW = "password";

	//Certificates Table - ContactsCerts - specific Column names
	private static final String KEY_NOT_BEFORE = "notBefore";
	/**
	 * Both validity bounds are INTEGER columns, filled from getnBefore/getnAfter and read back
	 * with getLong.
	 */
	private static final String KEY_NOT_AFTER = "notAfter";
	/**
	 * The public key and the signature are stored as TEXT, so the values from getKey and getSig
	 * are kept as strings.
	 */
	private static final String KEY_PUBLIC_KEY = "publicKey";
	private static final String KEY_SIGNATURE = "signature";

	// Table Create Statements
	// keys table create statement
	private static final String CREATE_KEY =
			"CREATE TABLE "
					+ TABLE_KEY + "("
					+ KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_KEY + " TEXT,"
					+ KEY_FUNCTION + " TEXT,"
					+ KEY_DESCRIPTION + " TEXT, "
					+ KEY_DATE + " INTEGER)";

	// ivs table create statement
	private static final String CREATE_IV =
			"CREATE TABLE "
					+ TABLE_IV + "("
					+ KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_IV + " TEXT,"
					+ KEY_FUNCTION + " TEXT,"
					+ KEY_DESCRIPTION + " TEXT, "
					+ KEY_DATE + " INTEGER)";

	// Table UserCerts
	private static final String CREATE_USER_CERT =
			"CREATE TABLE "
					+ TABLE_USER_CERT + "("
					+ KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_SERIAL + " INTEGER,"
					+ KEY_ALIAS + " TEXT,"
					+ KEY_CN + " TEXT,"
					+ KEY_O + " TEXT,"
					+ KEY_C + " TEXT,"
					+ KEY_L + " TEXT,"
					+ KEY_PW + " TEXT)";

	// Table ContactsCerts
	private static final String CREATE_CONTACTS_CERTS =
			"CREATE TABLE "
					+ TABLE_CONTACTS_CERTS + "("
					+ KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_SERIAL + " INTEGER,"
					+ KEY_ALIAS + " TEXT,"
					+ KEY_CN + " TEXT,"
					+ KEY_O + " TEXT,"
					+ KEY_C + " TEXT,"
					+ KEY_L + " TEXT,"
					+ KEY_NOT_BEFORE + " INTEGER,"
					+ KEY_NOT_AFTER + " INTEGER,"
					+ KEY_PUBLIC_KEY + " TEXT,"
					+ KEY_SIGNATURE + " TEXT)";

	/**
	 * Passing null as the cursor factory makes the helper use the default cursor.
	 */
	public Database(Context context) 
	{
		// The helper compares DATABASE_VERSION with the version stored in the file. Raising the
		// constant makes existing installs run onUpgrade the next time the database is opened.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the file does not exist yet. A new table must be added here and also to the
	 * drop and recreate steps of onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// creating required tables
		db.execSQL(CREATE_KEY);
		db.execSQL(CREATE_IV);
		db.execSQL(CREATE_USER_CERT);
		db.execSQL(CREATE_CONTACTS_CERTS);
	}

	/**
	 * Every table is read, dropped, recreated and filled again, so keys, ivs, userCerts and
	 * contactsCerts are all carried across an upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		//copy and recreate data
		ArrayList<Key> keys = getAllKeys(db);
		// All four lists are loaded before any DROP; reversing the order would leave nothing to
		// copy back. The reads use the overloads that take a handle, because calling the helper's
		// own getReadableDatabase inside onUpgrade throws IllegalStateException.
		ArrayList<Iv> ivs   = getAllIvs(db);
		ArrayList<Bundle> userCerts = getAllUserCerts(db);
		ArrayList<CertificateContact> contacts = getAllContacts(db);


		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KEY);
		// IF EXISTS makes each drop a no-op for a table that the old file never had.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IV);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CERT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS_CERTS);

		// The tables are rebuilt from the current CREATE statements, so a column change made in
		// those strings takes effect here.
		db.execSQL(CREATE_KEY);
		db.execSQL(CREATE_IV);
		db.execSQL(CREATE_USER_CERT);
		db.execSQL(CREATE_CONTACTS_CERTS);

		// createKey never puts KEY_ID, so each reinserted row gets a fresh id from the INTEGER
		// PRIMARY KEY. In the empty table, keys that had ids 2 and 7 come back as 1 and 2, in
		// cursor order. Ivs and contacts are handled the same way.
		for(Key k: keys) {
			createKey(k, db);
		}

		for(Iv iv: ivs) {
			createIv(iv, db);
		}

		// The Bundles from getAllUserCerts carry no id, so user certificates also receive new ids
		// as they are inserted.
		for(Bundle b: userCerts) {
			createUserCert(b, db);
		}

		for(CertificateContact contact: contacts) {
			createContact(contact, db);
		}
	}

	/**
	 * getReadableDatabase opens the database if it is closed, so this call may open it only to
	 * close it again. Any later method call reopens it through the helper.
	 */
	public void closeDB()
	{
		// Open the database for reading
		SQLiteDatabase db = this.getReadableDatabase();

		// If the database is open
		if (db != null && db.isOpen())
			// Close the database
			db.close();
	}

	//                 ------- "keys" table methods  -------

	// erzeugen von Schlüssel in der DB
	public long createKey(Key key) 
	{
		// This version uses the handle opened by the helper. Inside onUpgrade, the overload that
		// takes an SQLiteDatabase must be used instead.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_KEY, key.getKey());
		values.put(KEY_FUNCTION, key.getFunction());
		values.put(KEY_DESCRIPTION, key.getDescription());
		// getDate() is dereferenced directly, so a Key with a null date cannot be stored.
		values.put(KEY_DATE, key.getDate().getTime());

		// insert row
		long keyId = db.insert(TABLE_KEY, null, values);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return keyId;
	}

	// erzeugen von Schlüssel in der DB mit variabler Databasereferenz
	public long createKey(Key key, SQLiteDatabase db)
	{
		// Uses the same column mapping as createKey(Key), but on the caller's handle; onUpgrade
		// relies on this to refill the new table.
		ContentValues values = new ContentValues();
		values.put(KEY_KEY, key.getKey());
		values.put(KEY_FUNCTION, key.getFunction());
		values.put(KEY_DESCRIPTION, key.getDescription());
		values.put(KEY_DATE, key.getDate().getTime());

		// insert row
		long keyId = db.insert(TABLE_KEY, null, values);
		return keyId;
	}

	//updating a single Key
	public void updateKey(Key key) 
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// Every column except id is rewritten from the Key. The row is chosen by key.getId(),
		// placed straight into the WHERE text, and nothing changes if no row has that id.
		ContentValues values = new ContentValues();
		values.put(KEY_KEY, key.getKey());
		values.put(KEY_FUNCTION, key.getFunction());
		values.put(KEY_DESCRIPTION, key.getDescription());
		values.put(KEY_DATE, key.getDate().getTime());

		// updating row
		db.update(TABLE_KEY, values, KEY_ID + "=" + key.getId(), null);
	}

	public void deleteKey(long key_id) 
	{
		// The id is passed as a bound argument; an id that matches no row deletes nothing.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_KEY, KEY_ID + " = ?",
				new String[] { String.valueOf(key_id) });
	}

	// getting row count in keys
	public int getKeyCount() 
	{
		// Counts by fetching every row and taking the cursor's size, so the cost grows with the
		// table. An empty table gives 0.
		String countQuery = "SELECT  * FROM " + TABLE_KEY;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	//            ---------   SELECTS für Key   ---------

	// get all Keys and create with it a List
	public ArrayList<Key> getAllKeys() 
	{
		// Returns an empty list, never null, for an empty table, because moveToFirst fails and the
		// loop is skipped.
		ArrayList<Key> keys = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_KEY;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) 
		{
			// The do/while form reads the row that moveToFirst landed on before advancing, so the
			// first row is not skipped.
			do 
			{
				Key key                = new Key();
				key.setId(                c.getInt(     c.getColumnIndex(KEY_ID)));
				key.setKey(               c.getString(  c.getColumnIndex(KEY_KEY)));
				key.setFunction(          c.getString(  c.getColumnIndex(KEY_FUNCTION)));
				key.setDescription(       c.getString(  c.getColumnIndex(KEY_DESCRIPTION)));
				// The stored milliseconds are rebuilt into a Date, which undoes the getTime() used
				// when writing.
				key.setDate(           new Date(c.getLong( c.getColumnIndex(KEY_DATE))));

				// adding to keys list
				keys.add(key);
			} while (c.moveToNext());
		}

		// The cursor is closed before returning, and the list holds its own copies of the values.
		c.close();
		return keys;
	}

	// get all Keys and create with it a List  and a variable DB reference
	public ArrayList<Key> getAllKeys(SQLiteDatabase db)
	{
		// Uses the same row mapping as getAllKeys(), but on the handle that onUpgrade received.
		ArrayList<Key> keys = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_KEY;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst())
		{
			do
			{
				Key key                = new Key();
				key.setId(                c.getInt(     c.getColumnIndex(KEY_ID)));
				key.setKey(               c.getString(  c.getColumnIndex(KEY_KEY)));
				key.setFunction(          c.getString(  c.getColumnIndex(KEY_FUNCTION)));
				key.setDescription(       c.getString(  c.getColumnIndex(KEY_DESCRIPTION)));
				key.setDate(           new Date(c.getLong( c.getColumnIndex(KEY_DATE))));

				// adding to keys list
				keys.add(key);
			} while (c.moveToNext());
		}

		c.close();
		return keys;
	}


	/**
	 * Expects an id that exists. The result of moveToFirst is not checked, so the column reads
	 * assume the cursor is on a row.
	 */
	public Key getKeyById(long id) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_KEY + " WHERE "
				+ KEY_ID + " = " + id;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null)
			c.moveToFirst();
		Key key        = new Key();
		key.setId(      c.getInt(c.getColumnIndex(KEY_ID)));
		key.setKey(     c.getString(c.getColumnIndex(KEY_KEY)));
		key.setFunction(      c.getString(c.getColumnIndex(KEY_FUNCTION)));
		key.setDescription(   c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
		key.setDate(       new Date(c.getLong(c.getColumnIndex(KEY_DATE))));
		c.close();
		return key;
	}


	//                 ------- "iv" table methods  -------

	public long createIv(Iv iv) 
	{
		// Follows the same pattern as createKey: the value goes into the "iv" column, the date is
		// stored in milliseconds, and the new row id or -1 is returned.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_IV, iv.getIv());
		values.put(KEY_FUNCTION, iv.getFunction());
		values.put(KEY_DESCRIPTION, iv.getDescription());
		// The Iv's date must be non-null, since getTime() is called on it directly.
		values.put(KEY_DATE, iv.getDate().getTime());

		// insert row
		long ivId = db.insert(TABLE_IV, null, values);
		return ivId;
	}

	// create iv with variable DB reference
	public long createIv(Iv iv, SQLiteDatabase db)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_IV, iv.getIv());
		values.put(KEY_FUNCTION, iv.getFunction());
		values.put(KEY_DESCRIPTION, iv.getDescription());
		values.put(KEY_DATE, iv.getDate().getTime());

		// insert row
		long ivId = db.insert(TABLE_IV, null, values);
		return ivId;
	}

	/**
	 * Deletes by row id using a bound argument; an unknown id removes nothing.
	 */
	public void deleteIv(long iv_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_IV, KEY_ID + " = ?",
				new String[] {String.valueOf(iv_id)});
	}

	// getting row count in ivs
	public int getIvCount() 
	{
		// Like getKeyCount: counts all rows through the cursor and returns 0 for an empty table.
		String countQuery = "SELECT  * FROM " + TABLE_IV;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	//            ---------   SELECTS für IV   ---------

	// get all IVs and create with it a List
	public ArrayList<Iv> getAllIvs() 
	{
		// Returns an empty list when the table has no rows, and each Iv gets its row id through
		// setId.
		ArrayList<Iv> ivs = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_IV;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) 
		{
			do 
			{
				Iv iv                   = new Iv();
				iv.setId(                   c.getInt(c.getColumnIndex(KEY_ID)));
				iv.setIv(                   c.getString(c.getColumnIndex(KEY_IV)));
				iv.setFunction(             c.getString(c.getColumnIndex(KEY_FUNCTION)));
				iv.setDescription(          c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
				iv.setDate(          new Date(c.getLong(c.getColumnIndex(KEY_DATE))));

				// adding to ivs list
				ivs.add(iv);
			} while (c.moveToNext());
		}

		c.close();
		return ivs;
	}

	/**
	 * Uses the same mapping as getAllIvs(), but works on the caller's handle so onUpgrade can read
	 * the old table.
	 */
	public ArrayList<Iv> getAllIvs(SQLiteDatabase db)
	{
		ArrayList<Iv> ivs = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_IV;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst())
		{
			do
			{
				Iv iv                   = new Iv();
				iv.setId(                   c.getInt(c.getColumnIndex(KEY_ID)));
				iv.setIv(                   c.getString(c.getColumnIndex(KEY_IV)));
				iv.setFunction(             c.getString(c.getColumnIndex(KEY_FUNCTION)));
				iv.setDescription(          c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
				iv.setDate(          new Date(c.getLong(c.getColumnIndex(KEY_DATE))));

				// adding to ivs list
				ivs.add(iv);
			} while (c.moveToNext());
		}

		c.close();
		return ivs;
	}

	/**
	 * Like getKeyById, it expects an existing id, because the cursor position is not checked
	 * before the reads.
	 */
	public Iv getIvById(long id) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_IV + " WHERE "
				+ KEY_ID + " = " + id;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null)
			c.moveToFirst();
		Iv iv    = new Iv();
		iv.setId(      c.getInt(c.getColumnIndex(KEY_ID)));
		iv.setIv(      c.getString(c.getColumnIndex(KEY_IV)));
		iv.setFunction(      c.getString(c.getColumnIndex(KEY_FUNCTION)));
		iv.setDescription(   c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
		iv.setDate(       new Date(c.getLong(c.getColumnIndex(KEY_DATE))));
		c.close();
		return iv;
	}


	//                ------- "userCerts" table methods  -------

	public long createUserCert(Bundle b)
	{
		// Reads fixed Bundle keys. A missing "serial" is stored as 0, because Bundle.getInt
		// defaults to 0, and a missing string key is stored as NULL.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SERIAL,      b.getInt("serial"));
		values.put(KEY_ALIAS,       b.getString("alias"));
		values.put(KEY_CN,          b.getString("cn"));
		values.put(KEY_O,           b.getString("o"));
		values.put(KEY_C,           b.getString("c"));
		values.put(KEY_L,           b.getString("l"));
		// The Bundle key "pw" is written to the "password" column.
		values.put(KEY_PW,          b.getString("pw"));

		// insert row
		long certId = db.insert(TABLE_USER_CERT, null, values);
		return certId;
	}

	// variable DB reference
	public long createUserCert(Bundle b, SQLiteDatabase db)
	{

		// Uses the same mapping as createUserCert(Bundle), but on a given handle; onUpgrade
		// reinserts user certificates through it.
		ContentValues values = new ContentValues();
		values.put(KEY_SERIAL,      b.getInt("serial"));
		values.put(KEY_ALIAS,       b.getString("alias"));
		values.put(KEY_CN,          b.getString("cn"));
		values.put(KEY_O,           b.getString("o"));
		values.put(KEY_C,           b.getString("c"));
		values.put(KEY_L,           b.getString("l"));
		values.put(KEY_PW,          b.getString("pw"));

		// insert row
		long certId = db.insert(TABLE_USER_CERT, null, values);
		return certId;
	}

	/**
	 * Removes a user certificate by its row id, passed as a bound argument.
	 */
	public void deleteUserCert(long cert_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_USER_CERT, KEY_ID + " = ?",
				new String[] {String.valueOf(cert_id)});
	}



	/**
	 * Builds a Bundle with the same keys that createUserCert reads, so the result can be passed
	 * back to it unchanged. The row id is not put in the Bundle, and the id passed in must exist.
	 */
	public Bundle getUserCertById(long id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_USER_CERT + " WHERE "
				+ KEY_ID + " = " + id;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null)
			c.moveToFirst();
		Bundle b = new Bundle();

		b.putInt(   "serial", c.getInt(c.getColumnIndex(KEY_SERIAL)));
		b.putString("alias",  c.getString(c.getColumnIndex(KEY_ALIAS)));
		b.putString("cn",     c.getString(c.getColumnIndex(KEY_CN)));
		b.putString("o",      c.getString(c.getColumnIndex(KEY_O)));
		b.putString("c",      c.getString(c.getColumnIndex(KEY_C)));
		b.putString("l",      c.getString(c.getColumnIndex(KEY_L)));
		b.putString("pw",     c.getString(c.getColumnIndex(KEY_PW)));

		c.close();
		return b;
	}

	/**
	 * Returns one Bundle per row, each without its row id, or an empty list when the table is
	 * empty.
	 */
	public ArrayList<Bundle> getAllUserCerts()
	{
		ArrayList<Bundle> userCerts = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_USER_CERT;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst())
		{
			do
			{
				Bundle b    = new Bundle();

				b.putInt(   "serial", c.getInt(c.getColumnIndex(KEY_SERIAL)));
				b.putString("alias",  c.getString(c.getColumnIndex(KEY_ALIAS)));
				b.putString("cn",     c.getString(c.getColumnIndex(KEY_CN)));
				b.putString("o",      c.getString(c.getColumnIndex(KEY_O)));
				b.putString("c",      c.getString(c.getColumnIndex(KEY_C)));
				b.putString("l",      c.getString(c.getColumnIndex(KEY_L)));
				b.putString("pw",     c.getString(c.getColumnIndex(KEY_PW)));


				// adding to userCerts list
				userCerts.add(b);
			} while (c.moveToNext());
		}

		c.close();
		return userCerts;
	}

	// variable SQLiteDatabase reference
	public ArrayList<Bundle> getAllUserCerts(SQLiteDatabase db)
	{
		ArrayList<Bundle> userCerts = new ArrayList<>();
		// Reads all user certificates from the given handle; the Bundle layout matches
		// getAllUserCerts().
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_USER_CERT, null);

		if (c.moveToFirst())
		{
			do
			{
				Bundle b    = new Bundle();

				b.putInt(   "serial", c.getInt(c.getColumnIndex(KEY_SERIAL)));
				b.putString("alias",  c.getString(c.getColumnIndex(KEY_ALIAS)));
				b.putString("cn",     c.getString(c.getColumnIndex(KEY_CN)));
				b.putString("o",      c.getString(c.getColumnIndex(KEY_O)));
				b.putString("c",      c.getString(c.getColumnIndex(KEY_C)));
				b.putString("l",      c.getString(c.getColumnIndex(KEY_L)));
				b.putString("pw",     c.getString(c.getColumnIndex(KEY_PW)));
				userCerts.add(b);
			} while (c.moveToNext());
		}

		c.close();
		return userCerts;
	}


	//                ------- "contactsCerts" table methods  -------

	// erstellen
	public long createContact(CertificateContact contact)
	{
		// Writes all ten data columns from the contact; its id is left to the INTEGER PRIMARY KEY.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SERIAL,      contact.getSerial());
		values.put(KEY_ALIAS,       contact.getAlias());
		values.put(KEY_CN,          contact.getCn());
		values.put(KEY_O,           contact.getO());
		values.put(KEY_C,           contact.getC());
		values.put(KEY_L,           contact.getL());
		// The validity bounds are stored as plain numbers, with no check that notBefore is earlier
		// than notAfter.
		values.put(KEY_NOT_BEFORE,  contact.getnBefore());
		values.put(KEY_NOT_AFTER,   contact.getnAfter());
		values.put(KEY_PUBLIC_KEY,  contact.getKey());
		values.put(KEY_SIGNATURE,   contact.getSig());

		// insert row
		long contactId = db.insert(TABLE_CONTACTS_CERTS, null, values);
		return contactId;
	}

	// erstellen mit variable DB reference
	public long createContact(CertificateContact contact, SQLiteDatabase db)
	{

		// Uses the same mapping as createContact(CertificateContact), but on a given handle; it is
		// used by onUpgrade.
		ContentValues values = new ContentValues();
		values.put(KEY_SERIAL,      contact.getSerial());
		values.put(KEY_ALIAS,       contact.getAlias());
		values.put(KEY_CN,          contact.getCn());
		values.put(KEY_O,           contact.getO());
		values.put(KEY_C,           contact.getC());
		values.put(KEY_L,           contact.getL());
		values.put(KEY_NOT_BEFORE,  contact.getnBefore());
		values.put(KEY_NOT_AFTER,   contact.getnAfter());
		values.put(KEY_PUBLIC_KEY,  contact.getKey());
		values.put(KEY_SIGNATURE,   contact.getSig());

		// insert row
		long contactId = db.insert(TABLE_CONTACTS_CERTS, null, values);
		return contactId;
	}

	/**
	 * Removes one contact by row id; an id that matches no row deletes nothing.
	 */
	public void deleteContact(long contact_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS_CERTS, KEY_ID + " = ?",
				new String[] {String.valueOf(contact_id)});
	}

	/**
	 * Unlike getUserCertById, the row id is copied into the result through setId. The id must
	 * exist, because moveToFirst is not checked.
	 */
	public CertificateContact getContactById(long id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS_CERTS + " WHERE "
				+ KEY_ID + " = " + id;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null)
			c.moveToFirst();
		CertificateContact contact    = new CertificateContact();

		contact.setId(       c.getInt(c.getColumnIndex(KEY_ID)));
		contact.setSerial(   c.getInt(c.getColumnIndex(KEY_SERIAL)));
		contact.setAlias(    c.getString(c.getColumnIndex(KEY_ALIAS)));
		contact.setCn(       c.getString(c.getColumnIndex(KEY_CN)));
		contact.setO(        c.getString(c.getColumnIndex(KEY_O)));
		contact.setC(        c.getString(c.getColumnIndex(KEY_C)));
		contact.setL(        c.getString(c.getColumnIndex(KEY_L)));
		contact.setnBefore(  c.getLong(c.getColumnIndex(KEY_NOT_BEFORE)));
		contact.setnAfter(   c.getLong( c.getColumnIndex(KEY_NOT_AFTER)));
		contact.setKey(      c.getString(  c.getColumnIndex(KEY_PUBLIC_KEY)));
		contact.setSig(      c.getString(  c.getColumnIndex(KEY_SIGNATURE)));

		c.close();
		return contact;
	}

	/**
	 * Returns every contact with its row id, or an empty list when the table has no rows.
	 */
	public ArrayList<CertificateContact> getAllContacts()
	{
		ArrayList<CertificateContact> contacts = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS_CERTS;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst())
		{
			do
			{
				CertificateContact contact    = new CertificateContact();

				contact.setId(       c.getInt(c.getColumnIndex(KEY_ID)));
				contact.setSerial(   c.getInt(c.getColumnIndex(KEY_SERIAL)));
				contact.setAlias(    c.getString(c.getColumnIndex(KEY_ALIAS)));
				contact.setCn(       c.getString(c.getColumnIndex(KEY_CN)));
				contact.setO(        c.getString(c.getColumnIndex(KEY_O)));
				contact.setC(        c.getString(c.getColumnIndex(KEY_C)));
				contact.setL(        c.getString(c.getColumnIndex(KEY_L)));
				contact.setnBefore(  c.getLong(c.getColumnIndex(KEY_NOT_BEFORE)));
				contact.setnAfter(   c.getLong( c.getColumnIndex(KEY_NOT_AFTER)));
				contact.setKey(      c.getString(  c.getColumnIndex(KEY_PUBLIC_KEY)));
				contact.setSig(      c.getString(  c.getColumnIndex(KEY_SIGNATURE)));

				// adding to contacts list
				contacts.add(contact);
			} while (c.moveToNext());
		}

		c.close();
		return contacts;
	}


	// variable SQLiteDatabase reference
	public ArrayList<CertificateContact> getAllContacts(SQLiteDatabase db)
	{
		// Each returned contact carries its old id through setId, but createContact does not write
		// that id, so onUpgrade assigns new ones.
		ArrayList<CertificateContact> contacts = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS_CERTS;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst())
		{
			do
			{
				CertificateContact contact    = new CertificateContact();

				contact.setId(       c.getInt(c.getColumnIndex(KEY_ID)));
				contact.setSerial(   c.getInt(c.getColumnIndex(KEY_SERIAL)));
				contact.setAlias(    c.getString(c.getColumnIndex(KEY_ALIAS)));
				contact.setCn(       c.getString(c.getColumnIndex(KEY_CN)));
				contact.setO(        c.getString(c.getColumnIndex(KEY_O)));
				contact.setC(        c.getString(c.getColumnIndex(KEY_C)));
				contact.setL(        c.getString(c.getColumnIndex(KEY_L)));
				contact.setnBefore(  c.getLong(c.getColumnIndex(KEY_NOT_BEFORE)));
				contact.setnAfter(   c.getLong( c.getColumnIndex(KEY_NOT_AFTER)));
				contact.setKey(      c.getString(  c.getColumnIndex(KEY_PUBLIC_KEY)));
				contact.setSig(      c.getString(  c.getColumnIndex(KEY_SIGNATURE)));

				// adding to contacts list
				contacts.add(contact);
			} while (c.moveToNext());
		}

		// The list is returned after the loop, holding one contact per row read from the given
		// handle.
		return contacts;
	}

}
