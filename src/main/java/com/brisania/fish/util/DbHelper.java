/*
 * Opens the app's single xUtils database lazily. The first getDb call copies the bundled fish raw
 * resource to fish.db if no file exists there yet, initialises xUtils, and opens the database at
 * version 4 with an upgrade listener; later calls return the cached DbManager. migrateDiaryTable
 * rebuilds the diary table by reading every row, dropping the table and saving the rows again.
 */
package com.brisania.fish.util;

import android.app.Application;
import android.content.Context;

import com.brisania.fish.R;
import com.brisania.fish.entity.UploadDiaryEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbHelper {

    private static DbManager dbManager;

    public static DbManager getDb(Application app) {
        if (dbManager == null) {
            copyDatabaseFromRaw(app.getApplicationContext());
            x.Ext.init(app);
            x.Ext.setDebug(false);

            dbManager = x.getDb(
                    new DbManager.DaoConfig()
                            .setDbName("fish.db")
                            .setDbVersion(4)
                            .setDbUpgradeListener(new FishDbUpgradeListener())
            );
        }
        return dbManager;
    }

    private static void copyDatabaseFromRaw(Context ctx) {
        String dir = "/data/data/com.calsania.yuba/databases";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        String dbPath = String.format("%s/%s", dir, "fish.db");
        f = new File(dbPath);
        // An existing file is kept as it is, so the raw resource is copied only when no fish.db is
        // present.
        if (f.exists()) return;
        FileOutputStream fos = null;
        InputStream dbIn = null;
        try {
            dbIn = ctx.getResources().openRawResource(R.raw.fish);
            fos = new FileOutputStream(dbPath);

            byte[] buffer = new byte[8192];
            int sum;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((sum = dbIn.read(buffer)) > 0) {
                fos.write(buffer, 0, sum);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dbIn != null) {
                try {
                    dbIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rows are read before the drop and saved afterwards, so the table is rebuilt from the
     * entity's current definition while its data is kept. An empty or missing table saves nothing.
     */
    static void migrateDiaryTable(DbManager db) throws DbException {
        TableEntity te = db.getTable(UploadDiaryEntity.class);
        if (te != null && te.tableIsExist()) {
            List<UploadDiaryEntity> list = db.findAll(UploadDiaryEntity.class);
            db.dropTable(UploadDiaryEntity.class);
            if (list != null && list.size() > 0) {
                db.save(list);
            }
        }
    }

}
