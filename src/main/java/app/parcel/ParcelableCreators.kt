package app.parcel

import android.os.Parcelable

/**
 * Gets the CREATOR field of a class implementing Parcelable using reflection.
 */
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    // Throws NoSuchFieldException unless T itself declares CREATOR, because getDeclaredField skips
    // inherited fields.
    val creatorField = T::class.java.getDeclaredField("CREATOR")
    // Reads the field as static. A null or non-Creator value throws, but T stays unchecked.
    @Suppress("UNCHECKED_CAST")
    return creatorField.get(null) as? Parcelable.Creator<T> ?: throw IllegalArgumentException(
        "Could not access CREATOR field in class ${T::class.simpleName}",
    )
}
