/*
 * Keeps one SQLite helper over moregame.db, created lazily from the SDK activity's application
 * context. saveAd wipes the ad table and rewrites it inside one transaction, so a failure partway
 * through leaves the previous rows in place. selectAd reads every row back into AdData objects,
 * and Advertisement reads that list when a fetch cannot be used.
 */
package com.zenranex.moregame.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenranex.moregame.MoreGameSDK;
import com.zenranex.moregame.data.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite cache of the promoted games, for use without a network.
 */
public class MoreGameDbManager extends SQLiteOpenHelper
{
    private static MoreGameDbManager mManager = null;
    
    private MoreGameDbManager(Context context)
    {
        // Version 1, and onUpgrade does nothing, so a raised version number would leave the
        // existing table exactly as it is.
        super(context, "moregame.db", null, 1);
    }
    
    public synchronized static MoreGameDbManager getInstance()
    {
        if (mManager == null)
        {
            // The application context is stored rather than the activity, so the long-lived
            // singleton does not hold on to the activity.
            mManager = new MoreGameDbManager(MoreGameSDK.getInstance().getActivity().getApplicationContext());
        }
        return mManager;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // id is the primary key, so the table never holds two rows with the same id.
        db.execSQL("CREATE TABLE ad (id TEXT PRIMARY KEY, name TEXT, icon TEXT, url TEXT, package TEXT)");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
    
    /**
     * Replaces the cached games with these.
     */
    public void saveAd(List<AdData> list)
    {
        // The delete and the inserts run in one transaction, so they commit together or not at
        // all.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Clearing first makes the call a full replace; an empty list leaves the table empty.
            db.delete("ad", null, null);
            for (AdData ad : list)
            {
                // INSERT OR REPLACE means a duplicate id in the list keeps the later entry instead
                // of failing the transaction.
                db.execSQL("INSERT OR REPLACE INTO ad (id, name, icon, url, package) VALUES (?, ?, ?, ?, ?)",
                        new Object[] {ad.getId(), ad.getName(), ad.getIcon(), ad.getUrl(), ad.getPackageName()});
            }
            // Without this mark endTransaction rolls back, so an exception from any insert
            // restores the old rows.
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    public List<AdData> selectAd()
    {
        // An empty table gives an empty list, never null.
        List<AdData> list = new ArrayList<AdData>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, icon, url, package FROM ad", null);
        try
        {
            while (cursor.moveToNext())
            {
                list.add(new AdData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4)));
            }
        }
        finally
        {
            // Closed in finally so the cursor is released even if a read throws.
            cursor.close();
        }
        return list;
    }
}
