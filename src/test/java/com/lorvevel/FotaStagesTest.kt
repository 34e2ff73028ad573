/*
 * Drives the AB1568 FOTA stages without a device. Each stage is built on a Manager that answers
 * every callback query with fixed values, then started, then fed hand-built device answers.
 * Blocks, regions and chunkSize live in static state on FotaBaseStage, so clearBlocks resets all
 * of them before and after each test. Tests fill these maps directly or let a stage fill them, and
 * small subclasses expose each stage's sendQueue so the queued requests can be checked byte by
 * byte.
 */
package com.lorvevel

import app.fota.config.FotaRequest
import app.fota.config.FotaSettings2
import app.util.bytes.HexUtils
import app.util.bytes.Sha256
import com.lorvevel.libbase.constant.AgentPartnerEnum
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket
import com.lorvevel.libfota1568.fota.FotaStateCallbacks
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage
import com.lorvevel.libfota1568.fota.stage.FotaStartStage
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage.SKIP_TYPE
import com.lorvevel.libfota1568.fota.stage.forSingle.ComparePartitionStage
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusExtStage
import com.lorvevel.libfota1568.fota.stage.forTws.EraseFlashStage
import com.lorvevel.libfota1568.fota.stage.forTws.TwsWriteFlashStage
import com.lorvevel.liblinker.host.AbstractHost
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * AB1568 FOTA stages as the managers drive them: started, then fed the device's answers. The image
 * is blocks of 4 KiB at address 0.
 */
@RunWith(RobolectricTestRunner::class)
class FotaStagesTest {

    /**
     * Returns no host and no partner settings, skip type None, and zero for timeout, battery
     * threshold and role, and ignores every notification. Both input streams read the same image,
     * and each call opens a new stream at its first byte.
     */
    private class Manager(private val image: ByteArray) : FotaStateCallbacks {
        override fun getHost(): AbstractHost? = null
        override fun getAgentInfo(): FotaRequest? = FotaRequest()
        override fun getPartnerInfo(): FotaSettings2? = null
        override fun getSkipType() = SKIP_TYPE.None
        override fun setSkipType(skipType: SKIP_TYPE?) {}
        override fun getAgentInputStream(): InputStream = ByteArrayInputStream(image)
        override fun getPartnerInputStream(): InputStream = ByteArrayInputStream(image)
        override fun isLongPacketMode() = false
        override fun startResponseTimer() = false
        override fun startLongPacketTimer() {}
        override fun getTimeoutMs() = 0
        override fun getMode() = 1
        override fun getAgentRole(): Byte = 0
        override fun getBatteryThrd() = 0
        override fun setFlashOperationAllowed(allowed: Boolean) {}
        override fun setCurrentAgent(agent: AgentPartnerEnum?) {}
        override fun handleAgentState(agentState: ByteArray?) {}
        override fun onDualStateQueried(agentState: ByteArray?, partnerState: ByteArray?) {}
        override fun notifyBatteryStatus(role: Byte, percent: Int) {}
        override fun notifyTransmitInterval(mode: Byte, interval: Short) {}
        override fun reportAgentInfo(agentVersion: ByteArray?) {}
        override fun reportPartnerInfo(partnerVersion: ByteArray?) {}
        override fun notifyErrorCode(errorEnum: LorvevelFotaErrorEnum?) {}
        override fun notifyFotaError(errorMsg: String?) {}
    }

    private class Compare(manager: Manager) : ComparePartitionStage(manager) {
        fun requests(): List<RacePacket> = sendQueue.toList()
    }

    private class TwsWrite(manager: Manager) : TwsWriteFlashStage(manager) {
        fun requests(): List<RacePacket> = sendQueue.toList()
    }

    private class Erase(manager: Manager) : EraseFlashStage(manager) {
        fun requests(): List<RacePacket> = sendQueue.toList()
    }

    /**
     * Holds 4096 bytes repeating fill, fill+1, …, fill+6, so blocks with different fills differ
     * and each one is deterministic.
     */
    private fun block(fill: Int) = ByteArray(4096) { (fill + it % 7).toByte() }

    /**
     * Four little-endian bytes; for example, le(4096) is 00 10 00 00.
     */
    private fun le(value: Int) = HexUtils.intToLittleEndianBytes(value)

    /** A 0x5D answer: status at 6, then sub, role 0, address, length, and the rest. */
    private fun answer(address: ByteArray, length: ByteArray, rest: ByteArray) =
        ByteArray(7) + byteArrayOf(0, 0) + address + length + rest

    @Before
    @After
    fun clearBlocks() {
        // chunkSize goes back to 0x80000 for the tests that do not set it.
        FotaBaseStage.chunkSize = 0x80000
        FotaBaseStage.getBlockMap().clear()
        FotaBaseStage.primaryRegions().clear()
        FotaBaseStage.secondaryRegions().clear()
    }

    @Test
    fun erasedBitsOfUnevenChunksLandOnTheirOwnBlocks() {
        // four blocks a query: the first four hold data, the last four are erased
        FotaBaseStage.chunkSize = 4 * 4096
        // Eight blocks of image make 32768 bytes, so two queries of 16384 bytes each.
        val stage = GetEraseStatusExtStage(Manager(ByteArray(8 * 4096) { 1 }))
        stage.onStart()
        // One answer per query, in address order: bitmap 0x00 for the chunk at 0 and 0xF0 for the
        // chunk at 16384. The assertion expects this to leave blocks 0–3 not erased and blocks 4–7
        // erased.
        for ((address, bits) in listOf(0 to 0x00, 4 * 4096 to 0xF0)) {
            stage.onResponse(0x433, answer(le(address), le(4 * 4096), byteArrayOf(1, 0, bits.toByte())), 0, 93)
        }

        assertTrue(stage.isCompleted)
        assertEquals(List(4) { false } + List(4) { true }, FotaBaseStage.getBlockMap().values.map { it.erased })
    }

    /** Blocks 0 and 2 hold data on the device and block 1 is erased; the device hashes its own flash. */
    private fun compareAgainst(flash: List<ByteArray>, image: List<ByteArray>): SKIP_TYPE {
        val stage = Compare(Manager(ByteArray(0)))
        // Keys are the hex of the little-endian address; for example, block 1 at 4096 is stored
        // under "00100000". Only block 1 is flagged erased.
        image.forEachIndexed { i, data ->
            FotaBaseStage.getBlockMap()[HexUtils.bytesToHexString(le(i * 4096))] =
                FotaBaseStage.BlockInfo(le(i * 4096), data, 4096).apply { erased = i == 1 }
        }
        stage.onStart()
        for (request in stage.requests()) {
            // The address is read from payload bytes 2–5 and the length from bytes 6–9, within the
            // ten request bytes that start at offset 6.
            val payload = request.toBytes().copyOfRange(6, 16)
            val address = HexUtils.bytesToIntLittleEndian(payload.copyOfRange(2, 6))
            val length = HexUtils.bytesToIntLittleEndian(payload.copyOfRange(6, 10))
            // The answer hashes the given flash and not the image. For example, address 8192 with
            // length 4096 hashes the third flash block.
            val hashed = flash.flatMap { it.toList() }.subList(address, address + length).toByteArray()
            // Each answer echoes its request's address and length, so every queued request is
            // answered once.
            stage.onResponse(1073, answer(le(address), le(length), Sha256.sha256(hashed)), 0, 93)
        }
        assertTrue(stage.isCompleted)
        return stage.getSkipType()
    }

    @Test
    fun flashBehindAnErasedBlockIsErasedAndWritten() {
        val image = listOf(block(1), block(2), block(3))
        val erased = ByteArray(4096) { -1 }

        // old data behind the gap: it must be compared, so the erase is not skipped
        assertEquals(SKIP_TYPE.None, compareAgainst(listOf(image[0], erased, block(9)), image))
        // the image already behind the gap: the erased block must still be written
        assertNotEquals(SKIP_TYPE.All_stages, compareAgainst(listOf(image[0], erased, image[2]), image))
        // Both compareAgainst calls write the same three keys. This second map entry therefore
        // carries the flags from the second setup, where block 1 is the erased one.
        assertTrue(FotaBaseStage.getBlockMap().values.toList()[1].needsCompare)
    }

    @Test
    fun aTwsWriteSendsEveryPageOfAnUnevenLastBatch() {
        // ten pages of 256 bytes in batches of four
        FotaBaseStage.chunkSize = 4
        // One region of 10*256 = 2560 bytes at address 0. With chunkSize 4 as the batch size, that
        // gives batches of 4, 4 and 2 pages.
        FotaBaseStage.primaryRegions()["00000000"] = FotaBaseStage.BlockInfo(le(0), block(1), 10 * 256)
        val stage = TwsWrite(Manager(ByteArray(0)))
        stage.onStart()

        // the page count follows the role byte of each write
        assertEquals(listOf(4, 4, 2), stage.requests().map { it.toBytes()[7].toInt() })
    }

    @Test
    fun aTwsEraseTagsEachRegionListWithItsOwnRole() {
        FotaBaseStage.primaryRegions()["00000000"] = FotaBaseStage.BlockInfo(le(0), block(1), 4096)
        FotaBaseStage.secondaryRegions()["00000000"] = FotaBaseStage.BlockInfo(le(0), block(1), 4096)
        // Both region maps hold one 4096-byte region at 0, and the stage is expected to queue a
        // single request covering both.
        val stage = Erase(Manager(ByteArray(0)))
        stage.onStart()

        // role 0 (this device) before the first address, role 1 (the partner) before the second
        val request = stage.requests().single().toBytes()
        assertEquals(listOf(0, 1), listOf(request[6].toInt(), request[15].toInt()))
    }

    @Test
    fun aRefusedStartFailsTheRun() {
        val stage = FotaStartStage(Manager(ByteArray(0)), true)
        stage.start()
        // The status at index 6 is 1, where the answers above carry 0, so the stage must record
        // FOTA_START_FAIL.
        stage.handleResp(7176, byteArrayOf(0, 0, 0, 0, 0, 0, 1), 93)

        assertTrue(stage.isErrorOccurred)
        assertEquals(LorvevelFotaErrorEnum.FOTA_START_FAIL, stage.errorType)
    }
}
