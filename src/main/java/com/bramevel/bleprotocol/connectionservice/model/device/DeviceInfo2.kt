/*
 * Holds optional identity data for a device, with equality and hashing based on id alone, so type,
 * name and color never affect comparison.
 */
package com.bramevel.bleprotocol.connectionservice.model.device

class DeviceInfo2(
    private val id: String?,
    private val type: BLEDevice.Type?,
    private val name: String?,
    private val color: BLEDevice.Color?
) {
    fun getId(): String? = id

    fun getColor(): BLEDevice.Color? = color

    fun getName(): String? = name

    fun getType(): BLEDevice.Type? = type

    //region object methods

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != DeviceInfo2::class.java) return false
        val that = other as DeviceInfo2
        if (id != that.id) return false
        return true
    }

    /**
     * A null id hashes to 0, and two instances with null ids compare equal.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    //endregion

    override fun toString(): String {
        // id is left out of the text, even though it is the only field equals uses.
        return "type: $type; color: $color; name: $name"
    }
}
