/*
 * Wraps a double as a Number that Gson reads and writes through its own adapter, so a field of
 * this type accepts either JSON form. Parcelize lets it travel in intents and bundles.
 */
package com.evneren.eightpm4d.common.model

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlinx.parcelize.Parcelize

/** A number as the server sends it: a JSON number or a numeric string. */
@Parcelize
@JsonAdapter(Num.Adapter::class)
data class Num(private val value: Double) : Number(), Comparable<Num>, Parcelable {
    constructor(value: Int) : this(value.toDouble())

    override fun toDouble() = value
    override fun toFloat() = value.toFloat()
    override fun toLong() = value.toLong()
    override fun toInt() = value.toInt()
    override fun toShort() = toInt().toShort()
    override fun toByte() = toInt().toByte()
    override fun compareTo(other: Num) = value.compareTo(other.value)
    operator fun compareTo(other: Int) = value.compareTo(other)
    /**
     * Whole values print without a decimal part: 5.0 gives "5" and 2.5 gives "2.5".
     */
    override fun toString() = if (value % 1 == 0.0) toLong().toString() else value.toString()

    class Adapter : TypeAdapter<Num>() {
        override fun write(out: JsonWriter, num: Num?) {
            // Always written as a JSON number, even when the value was read from a string.
            if (num == null) out.nullValue() else out.value(num.value)
        }

        override fun read(reader: JsonReader): Num? {
            if (reader.peek() == JsonToken.NULL) return reader.nextNull().let { null }
            // nextString also returns a JSON number as text, so both forms parse here. A string
            // that is not a number, such as "abc", gives null instead of an error.
            return reader.nextString().toDoubleOrNull()?.let { Num(it) }
        }
    }
}
