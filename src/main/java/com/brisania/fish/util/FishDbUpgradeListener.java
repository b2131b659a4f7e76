/*
 * Runs the diary-table migration, after logging, whenever the database version rises. A
 * DbException from the migration is caught and printed, so it does not leave the listener.
 */
package com.brisania.fish.util;

import com.brisania.fish.log.LogUtil;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

final class FishDbUpgradeListener implements DbManager.DbUpgradeListener {

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            LogUtil.log("CustomDBUtil", "数据结构更改，更新数据库");
            try {
                DbHelper.migrateDiaryTable(db);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
