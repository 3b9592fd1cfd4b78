/*
 * Passes each JsonWriter method it overrides straight to a wrapped writer and returns itself, so
 * chained calls stay on the wrapper. It adds no buffering or checks of its own: nesting rules,
 * output format and IOException behavior all come from the wrapped writer. Closing this writer
 * closes the wrapped one, so the wrapped writer must not be used afterwards.
 */
package io.writer

import io.json.ByteContent
import io.json.JsonWriter
import java.io.IOException

class DelegatingJsonWriter(val wrappedWriter: JsonWriter) : JsonWriter {
    @Throws(IOException::class)
    override fun close() {
        wrappedWriter.close()
    }

    /**
     * Returning this rather than the wrapped writer's result keeps a chain such as
     * beginObject().writeName("a").writeInt(1) routed through the wrapper at each step.
     */
    override fun beginObject(): JsonWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): JsonWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun beginArray(): JsonWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun writeNull(): JsonWriter {
        wrappedWriter.writeNull()
        return this
    }

    override fun writeInt(i: Int): JsonWriter {
        wrappedWriter.writeInt(i)
        return this
    }

    override fun writeLong(l: Long): JsonWriter {
        wrappedWriter.writeLong(l)
        return this
    }

    override fun writeDouble(d: Double): JsonWriter {
        wrappedWriter.writeDouble(d)
        return this
    }

    override fun writeString(value: String): JsonWriter {
        wrappedWriter.writeString(value)
        return this
    }

    override fun writeBoolean(z: Boolean): JsonWriter {
        wrappedWriter.writeBoolean(z)
        return this
    }

    val cache = LinkedHashMap<Any, Any>()

    override fun writeBytes(value: ByteContent): JsonWriter {
        wrappedWriter.writeBytes(value)
        return this
    }

    override fun writeName(name: String): JsonWriter {
        wrappedWriter.writeName(name)
        return this
    }
}
