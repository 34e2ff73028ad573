/*
 * Decides whether one version string is newer than another by turning each into a list of integers
 * and comparing them position by position, and separately cuts a version at its first "("
 * character.
 */
package com.bramevel.marshallbt.utils.comparators

class VersionComparator {

    companion object {

        fun isNewerVersion(
            currentVersion: String,
            newVersion: String,
        ): Boolean {

            return if (currentVersion.isEmpty() || newVersion.isEmpty() || currentVersion == newVersion) {
                false
            } else {
                var i: Int
                val lhs = removeLeadingZeros(extractNumericalValues(currentVersion))
                val rhs = removeLeadingZeros(extractNumericalValues(newVersion))
                i = 0
                while (i < lhs.size && i < rhs.size) {
                    if (lhs[i] != rhs[i]) {
                        break
                    }
                    i++
                }
                !if (i < lhs.size && i < rhs.size) lhs[i] >= rhs[i] else lhs.size - rhs.size >= 0
            }

        }

        fun trimVersion(version: String): String {
            var trimIndex = version.indexOf(VERSION_TRIM_CHAR)
            // With no "(" the whole string comes back unchanged.
            return if (trimIndex < 0) version else version.substring(0, trimIndex)
        }

        // Drops the leading zeros found outside the last MIN_SIZE values.
        private fun removeLeadingZeros(version: Array<Int>): Array<Int> {
            var leadingZeros = 0
            for (index in 0 until Math.max(0, version.size - MIN_SIZE)) {
                if (version[index] == 0) {
                    leadingZeros = leadingZeros + 1;
                } else {
                    break
                }
            }
            return version.sliceArray(leadingZeros until version.size)
        }

        private fun extractNumericalValues(version: String): Array<Int> {
            // "1.2(3)" becomes [1, 2, 3]; letters vanish, and a digit run too large for Int makes
            // toInt throw.
            return version.replace('(', '.').filter { it.isDigit() || it == '.' }.split(SPLIT_REGEX.toRegex()).filter { it.isNotEmpty() }
                .map { it.toInt() }.toTypedArray()
        }
    }
}
