/*
 * Stores recent devices through the repository on a Room database built as the app builds it, then
 * reads them back, and opens a hand-made version-1 file to check the 1-to-2 migration. The
 * database is lazy, so each test settles what file exists before Room first opens it.
 */
package com.bramevel.marshallbt.data.local.database

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.room.MarshallRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recent devices: kept in the app's Room database and read back, across the schema's migrations. */
@RunWith(RobolectricTestRunner::class)
class MarshallDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    // Built as AppModule.provideDatabase builds it.
    private val db by lazy {
        // The name is the one the version-1 test writes by hand, so Room opens and migrates that
        // file instead of making a new one.
        Room.databaseBuilder(app, MarshallDatabase::class.java, "database-marshall")
            .addMigrations(DatabaseMigrations.getMigration1To2())
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun aRecentDeviceIsStoredAndReadBackAndTheNewestComesFirst() {
        val repository = MarshallRepository(db)
        repository.saveRecentDevice(RecentDevice("00:11:22:33:44:55", "Lennox", DeviceSubType.LENNOX, DeviceInfo.DeviceColor.P2, 10))
        repository.saveRecentDevice(RecentDevice("66:77:88:99:AA:BB", "Ozzy", DeviceSubType.OZZY, DeviceInfo.DeviceColor.E1, 20))
        // Waits on an empty task on the repository's executor; the reads below rely on the two
        // saves queued ahead of it being done.
        repository.executor.submit {}.get()

        assertEquals(DeviceSubType.LENNOX, repository.getRecentDeviceById("00:11:22:33:44:55").blockingGet().type)
        // The single result is Ozzy: its lastActivity of 20 is newer than Lennox's 10.
        assertEquals("Ozzy", repository.getRecentDevices().blockingGet().name)
        // An address never saved ends the Single with EmptyResultSetException rather than giving a
        // null.
        repository.getRecentDeviceById("unknown").test().assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun aVersion1DatabaseGetsTheNewColourCodes() {
        // Written before db is first touched: once Room had opened this path it would hold its own
        // schema and nothing would migrate.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database-marshall").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `recent` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `deviceColor` TEXT NOT NULL, `lastActivity` INTEGER NOT NULL, PRIMARY KEY(`address`))")
            for ((address, type) in listOf("a" to "OZZY", "b" to "LENNOX")) {
                // Both rows share the old colour WHITE; the asserts below show the migration maps
                // it by type, to E1 for OZZY and P2 for LENNOX.
                it.insert("recent", null, contentValuesOf("address" to address, "name" to type, "type" to type, "deviceColor" to "WHITE", "lastActivity" to 1))
            }
            // Version 1 makes Room run the 1-to-2 migration when db first opens the file below.
            it.version = 1
        }

        assertEquals(DeviceInfo.DeviceColor.E1, db.recentDeviceDao.findByAddress("a").blockingGet().deviceColor)
        assertEquals(DeviceInfo.DeviceColor.P2, db.recentDeviceDao.findByAddress("b").blockingGet().deviceColor)
    }
}
