/*
 * Moshi adapter factory that lets data classes in com.example packages parse from incomplete JSON.
 * Each constructor parameter is read from a JSON object by its @Json name or parameter name. A
 * missing or null key falls back to the Kotlin default if one exists, else to a zero-like value.
 * Whole numbers bound for String fields lose their ".0". Writing, and reading anything that is not
 * a JSON object, go to the next adapter in the chain.
 */
package com.example.libnet.manager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType
import kotlin.reflect.jvm.jvmErasure

class SafeKotlinJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Declines qualified types, classes outside com.example, generic classes and non-data
        // classes, leaving them to later factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (!rawType.name.startsWith("com.example.")) return null
        if (rawType.typeParameters.isNotEmpty()) return null
        val kClass = rawType.kotlin
        val constructor = kClass.primaryConstructor ?: return null
        if (!kClass.isData) return null

        // nextAdapter skips this factory. Under HttpManager's setup this is
        // KotlinJsonAdapterFactory's adapter.
        val nextAdapter = moshi.nextAdapter<Any>(this, type, annotations)
        val adapter = SafeKotlinJsonAdapter<Any>(
            kClass = kClass,
            parameters = constructor.parameters,
            moshi = moshi,
            delegate = nextAdapter
        )
        // nullSafe makes JSON null read as null without reaching fromJson.
        return adapter.nullSafe()
    }

    class SafeKotlinJsonAdapter<T : Any>(
        private val kClass: KClass<*>,
        parameters: List<KParameter>,
        private val moshi: Moshi,
        private val delegate: JsonAdapter<T>
    ) : JsonAdapter<T>() {

        private val constructor = kClass.primaryConstructor
            ?: error("Primary constructor is required for ${kClass.qualifiedName}")

        data class ParameterBinding(
            val parameter: KParameter,
            val jsonName: String,
            val adapter: JsonAdapter<Any?>
        )

        private val parameterBindings: List<ParameterBinding> =
            parameters.map { parameter ->
                val jsonName = parameter.annotations
                    .filterIsInstance<Json>()
                    .firstOrNull()
                    ?.name
                    ?.takeIf { it.isNotBlank() }
                    ?: parameter.name.orEmpty()

                @Suppress("UNCHECKED_CAST")
                val adapter = moshi.adapter<Any?>(parameter.type.javaType) as JsonAdapter<Any?>
                ParameterBinding(parameter, jsonName, adapter)
            }

        /**
         * Fallback for a required parameter with no usable value: null if nullable, zero or empty
         * for primitives, strings and collections, and the first constant for enums. For a nested
         * data class it parses an empty map through moshi, which returns to this factory, so that
         * object's fields get defaults the same way.
         */
        private fun defaultValue(type: KClass<*>, nullable: Boolean): Any? {
            if (nullable) return null
            return when (type) {
                Int::class -> 0
                Long::class -> 0L
                Double::class -> 0.0
                Float::class -> 0f
                Boolean::class -> false
                String::class -> ""
                List::class -> emptyList<Any>()
                Set::class -> emptySet<Any>()
                Map::class -> emptyMap<Any, Any>()
                else -> when {
                    type.java.isEnum -> type.java.enumConstants?.firstOrNull()
                    type.isData && type.primaryConstructor != null -> {
                        val emptyMapAdapter = moshi.adapter(type.java)
                        emptyMapAdapter.fromJsonValue(mapOf<String, Any>())
                    }
                    else -> null
                }
            }
        }

        /**
         * readJsonValue yields Double for every JSON number, so for a String target 12.0 becomes
         * "12" while 12.5 stays "12.5". Other targets get the raw value unchanged.
         */
        private fun normalizeRawValue(rawValue: Any, targetType: KClass<*>): Any {
            if (targetType == String::class && rawValue is Number) {
                val asDouble = rawValue.toDouble()
                if (asDouble == rawValue.toLong().toDouble()) {
                    return rawValue.toLong().toString()
                }
                return rawValue.toString()
            }
            return rawValue
        }

        override fun fromJson(reader: JsonReader): T? {
            val jsonValue = reader.readJsonValue()
            // JSON arrays, strings and other non-object values skip the per-field handling.
            if (jsonValue !is Map<*, *>) return delegate.fromJsonValue(jsonValue)

            val values = linkedMapOf<KParameter, Any?>()
            parameterBindings.forEach { binding ->
                val rawValue = jsonValue[binding.jsonName]
                // A missing key and an explicit null are treated alike. When parameter.isOptional holds,
                // it is left out of values passed to callBy.
                if (rawValue == null) {
                    if (binding.parameter.isOptional) return@forEach
                    // For example, a missing "age" for a non-optional Int gives 0, and a missing
                    // non-optional String? gives null.
                    values[binding.parameter] = defaultValue(binding.parameter.type.jvmErasure, binding.parameter.type.isMarkedNullable)
                    return@forEach
                }

                values[binding.parameter] = binding.adapter.fromJsonValue(
                    normalizeRawValue(rawValue, binding.parameter.type.jvmErasure)
                )
            }
            @Suppress("UNCHECKED_CAST")
            return constructor.callBy(values) as T
        }

        /**
         * Writing applies none of the read-side defaults or conversions.
         */
        override fun toJson(writer: JsonWriter, value: T?) {
            delegate.toJson(writer, value)
        }
    }
}
