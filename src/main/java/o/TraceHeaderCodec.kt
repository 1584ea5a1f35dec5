/*
 * Writes and reads trace propagation headers. Injector writes the trace, span and parent ids as
 * decimal strings, plus one encoded header per baggage entry. Extractor matches incoming header
 * names case-insensitively, parses the ids, decodes baggage and copies configured custom headers
 * into tags. It then returns a remote context only when a nonzero trace id was found.
 */
package o

import java.math.BigInteger
import java.util.Collections
import java.util.Locale

class TraceHeaderCodec {
  val helper = Helper()

  class Injector : Codec.PropagationInjector {
    override fun inject(propagationContext: PropagationContext, header: Carrier) {
      header.put("Trace-ID", propagationContext.traceId.toString())
      header.put("Span-ID", propagationContext.spanId.toString())
      header.put("Parent_ID", propagationContext.parentId.toString())
      for ((key, value) in propagationContext.baggage) {
        header.put("Baggage-$key", Codec.encode(value))
      }
    }
  }

  class Extractor(
    configured: Map<String, String>
  ) : Codec.PropagationExtractor {
    private val customHeaders = HashMap<String, String>()

    init {
      for ((key, value) in configured) {
        // Keys are trimmed and lowercased so they match the lowercased incoming header names.
        customHeaders[key.trim().lowercase(Locale.US)] = value
      }
    }

    override fun extract(header: Headers): ExtractedContext? {
      try {
        // These start as shared empty maps, which cannot be written. A HashMap replaces each one
        // when its first entry arrives.
        var baggageItems: MutableMap<String, String> = Collections.emptyMap()
        var tagsItems: MutableMap<String, String> = Collections.emptyMap()
        var traceId = BigInteger.ZERO
        var spanId = BigInteger.ZERO

        for ((key, value) in header) {
          val lowerKey = key.lowercase(Locale.US)
          if (value == null) {
            continue
          }
          if ("Trace-ID".equals(lowerKey, ignoreCase = true)) {
            traceId = Codec.parseBigInteger(value, 10)
          } else if ("Span-ID".equals(lowerKey, ignoreCase = true)) {
            spanId = Codec.parseBigInteger(value, 10)
          } else if (lowerKey.startsWith("Baggage-".lowercase(Locale.US))) {
            if (baggageItems.isEmpty()) {
              baggageItems = HashMap()
            }
            // For example, a header Baggage-User decodes into the baggage key user, because the
            // lowercased prefix is removed.
            baggageItems[lowerKey.replace("Baggage-".lowercase(Locale.US), "")] =
              Codec.decode(value)
          }

          // This is not an else branch, so a trace or baggage header can also become a custom tag.
          if (customHeaders.containsKey(lowerKey)) {
            if (tagsItems.isEmpty()) {
              tagsItems = HashMap()
            }
            tagsItems[customHeaders[lowerKey]!!] = Codec.decode(value)
          }
        }

        // A missing trace id and one parsed as zero both fail this test.
        if (BigInteger.ZERO != traceId) {
          return PropagationContextImpl(
                  traceId,
                  spanId,
                  1,
                  null,
                  baggageItems,
                  tagsItems
          ).apply {
            remote.set(true)
          }
        }

        if (tagsItems.isNotEmpty()) {
          // Without a trace id, the custom header tags are still passed on.
          return BaggageContext(null, tagsItems)
        }
      } catch (e: RuntimeException) {
        // no-op in case of an exception
      }
      // Null is returned when neither context applies or when parsing throws.
      return null
    }
  }
}
