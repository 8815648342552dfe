/*
 * Persists launcher items in one SQLite table whose columns are generic integer, text and
 * blob-reference slots, and maps each (discriminator, property) pair to its slots using the item
 * mappers at construction. Reads turn id, discriminator, property matches and ordering into WHERE
 * and ORDER BY strings, then wrap the cursor in a RecordSet. Writes insert a row holding only the
 * discriminator and then fill it through update, which moves blob bytes into files and stores
 * their names. The DAO listens to database transactions so that the file helper begins, commits
 * and rolls back alongside them.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.dao.BaseItemDao;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.AllItemMappers;
import com.quabevik.aqua.launcher.model.dao.mapper.ItemMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores items in a single generic table with a fixed set of INTEGER, TEXT and blob-reference columns.
 * Blob column values are written to files and the column only holds the file name.
 */
public class SQLiteItemDao extends BaseItemDao implements SQLiteTransactionListener {
	
	public static final String TABLE = "items";
	public static final String ID_COLUMN_NAME = "_id";
	public static final String DISCRIMINATOR_COLUMN_NAME = "dtype";

	/**
	 * Column names are a prefix plus a zero-based index, such as I0 to I19; update and delete
	 * recognise blob columns only by the B prefix, so no other column name may start with it.
	 */
	public static final String INT_COLUMN_PREFIX = "I";
	public static final String STRING_COLUMN_PREFIX = "S";
	public static final String BLOB_COLUMN_PREFIX = "B";
	/**
	 * Blob files are named prefix, row id and column, so row 7's column B2 is stored in b_7_B2.
	 */
	public static final String BLOB_FILENAME_PREFIX = "b_";
	
	/**
	 * These counts fix the table shape that SQL_CREATE_TABLE builds.
	 */
	public static final int INT_COLUMN_COUNT = 20;
	public static final int STRING_COLUMN_COUNT = 20;
	public static final int BLOB_COLUMN_COUNT = 4;
	
	public static final String SQL_CREATE_TABLE;
	
	private static final String TAG = SQLiteItemDao.class.getSimpleName();
	
	static {
		StringBuilder sql = new StringBuilder();
		{
	        sql.append("CREATE TABLE ").append(TABLE).append(" (");
			sql.append(ID_COLUMN_NAME).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			sql.append(", ").append(DISCRIMINATOR_COLUMN_NAME).append(" INTEGER");

			// IntColumns
			for (int i = 0; i < INT_COLUMN_COUNT; i++)
				sql.append(", ").append(getIntColumnName(i)).append(" INTEGER");
			// StringColumns
			for (int i = 0; i < STRING_COLUMN_COUNT; i++)
				sql.append(", ").append(getStringColumnName(i)).append(" TEXT");
			// BlobColumns
			for (int i = 0; i < BLOB_COLUMN_COUNT; i++)
				sql.append(", ").append(getBlobColumnName(i)).append(" TEXT");
	
			sql.append(")");

			/**
			 * ex) CREATE TABLE items (
			 * 	_id INTEGER PRIMARY KEY AUTOINCREMENT, dtype INTEGER,
			 * 	I0 INTEGER, I1 INTEGER ... ,
			 *  S0 TEXT, S1 TEXT ... ,
			 *  B0 TEXT, B1 TEXT ... 
			 * )
			 * description:
			 *  _id : primary key, auto increment
			 *  dtype : item's type (mapper discriminator)
			 *  IX : Int type column.
			 *  SX : String type column.
			 *  BX : Blob type column. (holds the name of the file the data is stored in)
			 */
			SQL_CREATE_TABLE = sql.toString();
		}
	}

	private final SQLiteDatabase db;
	private final String blobStoragePath;
	private final FileTransactionHelper fileTransactionHelper;
	
	public static String getIntColumnName(int index) {
		return INT_COLUMN_PREFIX + index;
	}

	public static String getStringColumnName(int index) {
		return STRING_COLUMN_PREFIX + index;
	}

	public static String getBlobColumnName(int index) {
		return BLOB_COLUMN_PREFIX + index;
	}

	/**
	 * The database and the helper must exist before the mapping is built, and both the storage
	 * path and the mapping depend on state set up by the superclass constructor.
	 */
	public SQLiteItemDao(Context context, ApplicationDataCache appDataCache) {
		super(context, appDataCache);
		this.db = getDatabase(context);
		this.blobStoragePath = getBlobStoragePath();
		this.fileTransactionHelper = createFileTransactionHelper(blobStoragePath);
		
		buildColumnNameMappings();
	}
	
	protected String getBlobStoragePath() {
		return getContext().getFilesDir().getAbsolutePath();
	}
	
	protected SQLiteDatabase getDatabase(Context context) {
		return db == null ? onCreateDatabase(context) : db;
	}
	
	protected FileTransactionHelper createFileTransactionHelper(String blobStoragePath) {
		return new FileTransactionHelper(blobStoragePath);
	}
	
	/**
	 * Registering as a listener makes onBegin, onCommit and onRollback follow the shared
	 * database's transactions.
	 */
	protected SQLiteDatabase onCreateDatabase(Context context) {
		SQLiteTransactionManager trnsactionManager = SQLiteTransactionManager.getInstance(context);
		trnsactionManager.addTransactionListener(this);
		return trnsactionManager.getDatabase();
	}
	
	/**
	 * Hash key pairing a discriminator with a property name; a null property name never compares
	 * equal.
	 */
	public static class ColumnKey {
		int discriminator;
		String propertyName;

		public ColumnKey(int discriminator, String propertyName) {
			super();
			this.discriminator = discriminator;
			this.propertyName = propertyName;
		}

		public int getDiscriminator() {
			return discriminator;
		}

		public String getPropertyName() {
			return propertyName;
		}

		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof ColumnKey))
				return false;
			else if (o == this)
				return true;
			else {
				ColumnKey ck = (ColumnKey)o;
				return discriminator == ck.discriminator && propertyName != null && propertyName.equals(ck.propertyName); 
			}
		}

		@Override
		public int hashCode() {
			// For discriminator 2 and name "x", this gives (31 + 2) * 31 + "x".hashCode().
			int ret = 31 + discriminator;
			return ret * 31 + propertyName.hashCode();
		}
	}
	
	/**
	 * Filled once in the constructor; each value lists, in recorded order, the columns a property
	 * occupies.
	 */
	private final Map<ColumnKey, String[]> columnNameMappings = new HashMap<ColumnKey, String[]>();

	/**
	 * For each mapper, indices are reset once, then every property reached by traverseMappers is
	 * skipped over the recorder to collect the columns it would use; because indices carry over
	 * between properties, later properties get later slots, and the first recording for a key
	 * wins.
	 */
	private void buildColumnNameMappings() {
		final ColumnNameRecorder record = new ColumnNameRecorder();
		for (final ItemMapper mapper : mappers) {
			record.resetIndices();

			final int discriminator = mapper.getDiscriminator();
			mappers.traverseMappers(mapper.getItemClass(), new AllItemMappers.MapperCallback() {
				@Override
				public void map(ItemMapper mapper) {
					for (PropertyMapper<?> p : mapper.getProperyMappers()) {
						record.clearColumnNames();
						p.skip(record);
						
						String propertyName = p.getPropertyName();
						ColumnKey columnKey = new ColumnKey(discriminator, propertyName);
						if (!columnNameMappings.containsKey(columnKey)) {
							String[] columnNames = new String[record.getColumnNames().size()]; 
							record.getColumnNames().toArray(columnNames);
							columnNameMappings.put(columnKey, columnNames);
						}
					}
				}
			});
		}
	}
	
	/**
	 * WHERE and ORDER BY can compare only one column, so properties spanning several columns, or
	 * none, are rejected.
	 */
	private String findSingleColumnName(int discriminator, String propertyName) {
		String[] columnNames = columnNameMappings.get(new ColumnKey(discriminator, propertyName));
		if (columnNames == null)
			throw new IllegalArgumentException("Cannot find columnName for propertyName : " + propertyName);
		if (columnNames.length != 1)
			throw new IllegalArgumentException("Must not use complex property : " + propertyName);
		
		return columnNames[0];
	}

	public Map<ColumnKey, String[]> getColumnNameMappings() {
		return columnNameMappings;
	}

	@Override
	protected RecordSet openRecordSet(Long id, Integer discriminator, Map<String, String> matchInfo, String orderField, boolean orderAsc) {
		StringBuilder sqlWhere = new StringBuilder();
		
		if (id != null)
			sqlWhere.append(ID_COLUMN_NAME).append("=").append(id);
		if (discriminator != null) {
			if (sqlWhere.length() > 0)
				sqlWhere.append(" AND "); 
			sqlWhere.append(DISCRIMINATOR_COLUMN_NAME).append("=").append(discriminator);
		}
		for (Map.Entry<String, String> p : matchInfo.entrySet()) {
			String propertyName = p.getKey();
			String value = p.getValue();
			// Without a discriminator, properties are looked up under the AbsItem mapping, so only
			// properties known there can be matched; once set, the fallback stays for later
			// entries.
			if (discriminator == null)
				discriminator = mappers.getDiscriminatorForClass(AbsItem.class);
			String columnName = findSingleColumnName(discriminator, propertyName);
			
			if (sqlWhere.length() > 0)
				sqlWhere.append(" AND "); 
			
			// quotes inside the value are doubled so the literal stays intact
			sqlWhere.append(columnName).append("='").append(String.valueOf(value).replace("'", "''")).append("'");
		}
		
		String sqlSortOrder = null;
		
		if (orderField != null) {
			String columnName = findSingleColumnName(discriminator == null ? mappers.getDiscriminatorForClass(AbsItem.class) : discriminator, orderField);
			// The sort column resolves the same way, giving for example "S2 DESC".
			sqlSortOrder = new StringBuilder(String.valueOf(columnName)).append(orderAsc ? " ASC" : " DESC").toString(); 
		}
		
		return new RecordSetImpl(sqlWhere.toString(), sqlSortOrder);
	}

	@Override
	protected OutputRecord newOutputRecord() {
		// Values collected here are consumed by update, which reads them as ContentValues.
		return new ContentValuesRecord(new ContentValues());
	}
	
	@Override
	protected long insert(int discriminator, OutputRecord record) {
		ContentValues disciriminatorValues = new ContentValues();
		disciriminatorValues.put(DISCRIMINATOR_COLUMN_NAME, discriminator);
		
		db.beginTransaction();
		try {
			long id = db.insert(TABLE, null, disciriminatorValues);
			update(id, record);
			db.setTransactionSuccessful();
			return id;
		} finally {
			db.endTransaction();
		}
	}
	
	@Override
	protected void update(long id, OutputRecord record) {
		// Blob values arrive as byte arrays and leave as file names; replacing values of existing
		// keys inside the loop leaves the key set unchanged.
		String where = ID_COLUMN_NAME + "=" + id;
		ContentValues values = ((ContentValuesRecord)record).getContentValues();

		for (String columnName : values.keySet()) {
			if (columnName.startsWith(BLOB_COLUMN_PREFIX)) {
				String blobFileName = BLOB_FILENAME_PREFIX + id + "_" + columnName;
				
				// the BlobFile must be removed before added.
				fileTransactionHelper.deleteFile(blobFileName);
				// Deleting first and then registering the same deterministic name lets the helper
				// replace the previous file for this row and column.
				File blobFile = fileTransactionHelper.addNewFile(blobFileName);
				
				byte[] data = values.getAsByteArray(columnName);					
				// Nulling before writing means the column ends up null when the data is null or
				// the write throws.
				values.putNull(columnName);

				if (data != null) {
					try {
						OutputStream os = new BufferedOutputStream(new FileOutputStream(blobFile));
						os.write(data);
						os.close();
						
						values.put(columnName, blobFileName);
					} catch (IOException e) {
					}
				}
			}
		}
		
		try {		
			db.update(TABLE, values, where, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
			
	@Override
	protected void delete(long id) {
		// The row is read first so that its blob files can be deleted through the helper before
		// the row itself; if no row matches, only the delete runs.
		String where = ID_COLUMN_NAME + "=" + id;
		
		Cursor c = db.query(TABLE, null, where, null, null, null, null);
		if (c.moveToNext()) {
			String[] columnNames = c.getColumnNames();
			
			for (int i = 0; i < columnNames.length; i++) {
				if (columnNames[i].startsWith(BLOB_COLUMN_PREFIX)) {
					String fileName = c.getString(i);
					if (fileName != null) {
						fileTransactionHelper.deleteFile(fileName);
					}
				}
			}
		}
		c.close();
		
		db.delete(TABLE, where, null);
	}
	
	@Override
	public void clear() {
		// Removes all rows, then every file the helper lists.
		db.delete(TABLE, null, null);
		List<String> fileNameList = fileTransactionHelper.listFilesNames();
		for (String s : fileNameList) {
			fileTransactionHelper.deleteFile(s);
		}
	}
	
	/**
	 * Cursor-backed iteration that reuses one CursorRecord for every row, so a returned record
	 * reflects only the current row until the next call to next.
	 */
	private class RecordSetImpl implements RecordSet {
		final Cursor cursor; 
		final CursorRecord record;
		
		final int idColumnIndex;
		final int discriminatorColumnIndex;
		
		public RecordSetImpl(String where, String orderBy) {
		    this.cursor = db.query(TABLE, null, where, null, null, null, orderBy); 
			this.record = new CursorRecord(cursor, fileTransactionHelper);

			this.idColumnIndex = cursor.getColumnIndex(ID_COLUMN_NAME);
			this.discriminatorColumnIndex = cursor.getColumnIndex(DISCRIMINATOR_COLUMN_NAME);
		}

		@Override
		public boolean hasNext() {
			// Cursor position starts at -1, so with 3 rows this is true at positions -1, 0 and 1.
			return cursor.getPosition() + 1 < cursor.getCount();
		}

		@Override
		public InputRecord next() {
			cursor.moveToNext();
			// Resetting makes reading start again from the first slot for the new row.
			record.resetIndices();
			
			return record;
		}

		@Override
        public void remove() {
			throw new UnsupportedOperationException();
        }

		@Override
		public int getCount() {
			return cursor.getCount();
		}
		
		@Override
        public long getId() {
			// Reads from the current row, so next must have been called first.
			return cursor.getLong(idColumnIndex);
        }
		
		@Override
		public int getDiscriminator() {
			return cursor.getInt(discriminatorColumnIndex);
		}
		
		@Override
        public void close() {
			// Callers must close the set to release the cursor.
			cursor.close();
        }
	}
	
    // DEBUGGING Method
	public void dump() {
		Cursor cursor = db.query(TABLE, null, null, null, null, null, null);
		if (cursor != null) {
			final int columnCount = cursor.getColumnCount();
			
			String column = "";
			int i = 0;
			for (i = 0; i < columnCount; i ++) {
				column += getColumnPropertyName(cursor.getColumnName(i));
				if (i != columnCount - 1)
					column += ",";
			}
			
			while (cursor.moveToNext()) {
				String tmp = "";
				for (i = 0; i < columnCount; i ++) {
					try {
						if (cursor.getColumnName(i).equals(DISCRIMINATOR_COLUMN_NAME)) {
							tmp += getClassName(cursor.getInt(i));
						} else {
							tmp += cursor.getString(i);
						}
						
						if (i != columnCount - 1)
							tmp += ",";
						
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			cursor.close();
		}
	}
	
	public String getClassName(int discriminator) {
		ItemMapper mapper = mappers.getMapperForDiscriminator(discriminator);
		return mapper.getItemClass().getName();
	}
	
	/**
	 * Lists every key mapped to the column, so S0 used by discriminators 1 and 2 as "title" and
	 * "label" yields "[1@title]/[2@label]" in map iteration order; an unmapped column returns its
	 * own name.
	 */
	private String getColumnPropertyName(String columnName) {
		String columnProperties = "";
		
		for (ColumnKey key: columnNameMappings.keySet()) {
			String[] values = columnNameMappings.get(key);
			for (int i = 0; i < values.length; i++) {
				if (values[i].equals(columnName)) {
					columnProperties += String.format("[%s@%s]", key.getDiscriminator(), key.getPropertyName()) + "/";
				}
			}
		}
		
		if (columnProperties.isEmpty())
			columnProperties = columnName;
		
		if (columnProperties.endsWith("/"))
			columnProperties = columnProperties.substring(0, columnProperties.length() - 1);
		
		return columnProperties;
	}

	@Override
	public void onBegin() {
		// Keeps file operations inside the same transaction scope as the database work.
		fileTransactionHelper.begin();
	}

	@Override
	public void onCommit() {
		fileTransactionHelper.commit();
	}

	@Override
	public void onRollback() {
		fileTransactionHelper.rollback();
	}
	
}
