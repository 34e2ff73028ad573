/*
 * Supplies the Room migration from schema version 1 to 2, which rewrites `recent` color values in
 * place and leaves the table's columns unchanged.
 */
package com.bramevel.marshallbt.data.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    // Maps the old color names stored in `recent` to the new color codes.
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Model-specific updates run first, because otherwise the generic WHITE rule below
            // would turn an OZZY WHITE row into P2 before it could become E1.
            database.execSQL("UPDATE `recent` SET deviceColor = 'E1' WHERE type='OZZY' AND deviceColor = 'WHITE'")
            database.execSQL("UPDATE `recent` SET deviceColor = 'E1' WHERE type='SAMMY' AND deviceColor = 'WHITE'")
            database.execSQL("UPDATE `recent` SET deviceColor = 'E1' WHERE type='EMBERTON_II' AND deviceColor = 'BROWN'")
            database.execSQL("UPDATE `recent` SET deviceColor = 'P1' WHERE deviceColor = 'BLACK'")
            database.execSQL("UPDATE `recent` SET deviceColor = 'P2' WHERE deviceColor = 'WHITE'")
            database.execSQL("UPDATE `recent` SET deviceColor = 'P3' WHERE deviceColor = 'BROWN'")
        }
    }

    /**
     * Lets Java callers use this as a static method.
     */
    @JvmStatic
    fun getMigration1To2(): Migration = MIGRATION_1_2
}
