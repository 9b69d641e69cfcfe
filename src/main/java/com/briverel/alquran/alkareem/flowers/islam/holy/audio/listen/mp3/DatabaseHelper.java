package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The schema and rows come only from the bundled asset file. OpenHelper creates nothing itself.
 */
public class DatabaseHelper {

	private static String DB_NAME = "briverel.db";

	public static final String ID = "_id";
	private static final String TRACK_TABLE="TRACK";
	private static final String Track_NAME="Track_Name";
	private static final String CATEGORY_TABLE="CATEGORY";
	private static final String Category_id="CATEGORY_ID";
	private static final String DETAIL="TRACK_DETAILS";
	private static final String Duration="DURATION";
	// DataBase Path, set in the constructor
	private static String DB_PATH;

	private SQLiteDatabase db;
	private Context myContext;

	OpenHelper helper;

	Cursor cursor;

	public DatabaseHelper(Context context) {
		this.helper = new OpenHelper(context);
		this.myContext = context;
		// DB_PATH is static and is assigned here. Build an instance before anything reads it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	// Database Helper Class
	public class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context) {

			// Version 1 with empty onCreate and onUpgrade, so a schema change needs a new asset.
			super(context, DB_NAME, null, 1);
			// Context, Database Name, factory, Database version
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	/** Close DataBase */
	public void close() {
		db.close();
	}

	/** Create Database */
	public boolean createDatabase() throws IOException {

		// A database that fails to open is treated as missing and is copied again from the assets.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path of the application
			// database will be overwritten later
			helper.getReadableDatabase();
			// The copy runs after the helper has created the empty file, and it overwrites that
			// file.
			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException is rethrown as an unchecked Error.
				throw new Error("Error copying database");
			}
		}
		// Returns true if the database was already present and false if it was just copied.
		return dbExist;
	}

	/** Check database */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. The loop also stops on a read of 0.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/** Open Database */
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// Sets db, which close() and trackDetailClass() depend on.
		db = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/** get category list */
	public List<Utility> getCategoryData(){
		Log.d("DATABASEHELPER", "QARI CLASS MEHOD");
		List<Utility> list = new ArrayList<Utility>();
		String selectQuery = "SELECT  * FROM " +CATEGORY_TABLE;
		// Replaces db with the helper's readable connection.
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Utility object = new Utility();
				// Column 1 is read by position, so this depends on the column order of CATEGORY.
				object.setCategory(cursor.getString(1));
				list.add(object);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/** Load surah list according to qari press from category list*/
	public List<Utility> getTrackData() {
		// Called before the range bounds are read, which is required for correct bounds.
		Util.SetQuary(Util.catPosition);
		List<Utility> list = new ArrayList<Utility>();
		int startIndex = Util.startloc;
		int lastIndex = Util.endloc;
		// Both bounds are inclusive, e.g. 1 and 7 return up to seven rows. If start is greater
		// than end, the list is empty.
		String selectQuery = " SELECT * FROM "+ TRACK_TABLE +" WHERE _id>="+ startIndex+ " AND _id<="+lastIndex;
		db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Utility mSetGet = new Utility();
				// getColumnIndex returns -1 for a missing column, and then the get call throws.
				mSetGet.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				mSetGet.setTrack(cursor.getString(cursor.getColumnIndex("NAME")));
				list.add(mSetGet);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/** Get the items of the given category id */
	public List<Utility> getCategoryId(int id){
		List<Utility> list=new ArrayList<Utility>();
		// Reads from the literal table "item".
		String selectQuery = "SELECT * FROM item where " + Category_id + " =" + id;
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Utility object = new Utility();
				object.setCategoryIDQari(cursor.getString(cursor
						.getColumnIndex(Category_id)));
				object.seturl(cursor.getString(1));
				list.add(object);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/** Get track details in the current start/end id range */
	public List<Utility> trackDetailClass(){

		List<Utility> list = new ArrayList<Utility>();
		int startIndex = Util.startloc;
		int lastIndex = Util.endloc;
		String selectQuery=" SELECT * FROM "+DETAIL +" WHERE _id>="+ startIndex+ " AND _id<="+lastIndex;
		// Uses db as left by openDataBase or an earlier query. It does not reopen the connection.
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Utility mSetGet = new Utility();
				// Columns 4, 0, 1 and 5 are read by position, so the column order of TRACK_DETAILS
				// must not change.
				mSetGet.setCategoryIDQari(cursor.getString(4));
				mSetGet.setId(cursor.getLong(0));
				mSetGet.seturl(cursor.getString(1));
				mSetGet.setTrackId(cursor.getLong(5));
				mSetGet.setDuration(cursor.getLong(cursor
						.getColumnIndex(Duration)));
				list.add(mSetGet);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
}
