/*
 * Holds one subgroup's coding format, company and vendor fields, codec and metadata LTV lists, and
 * LTV lists in bisMap; sumBisData adds up every bisMap value read as a little-endian integer.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToInt
import java.nio.ByteOrder

data class SubGroup(
    val codingFormat: CodingFormatBle,
    val companyId: CompanyIdBle,
    val vendorSpecification: VendorSpecificationBle,
    val codecSpecifications: List<LTV>,
    val metaData: List<LTV>,
    val bisMap: Map<Int, List<LTV>>
) {
    fun sumBisData(): Int = bisMap.values.flatten().sumOf { it.value.bytesToInt(ByteOrder.LITTLE_ENDIAN) }
}
