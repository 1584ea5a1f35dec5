/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation configuration parts, under the obfuscated names
 * that the composite configurations o/CrashConfig, o/LogsConfig, o/RumConfig, o/CoreConfig and
 * o/DatadogCoilRequestListener(+$Companion) extend, with their builders' generic parents. No file calls a member
 * of them, so they declare none.
 */
package o

interface `R$anim`

interface `R$bool` {
    interface IconCompatParcelizer<T>
}

interface `R$string`

interface `R$dimen`

interface `R$integer` {
    interface read<T>
}

interface `R$style`

interface `R$styleable`

interface `R$color`<T>

interface `R$drawable`<T>

interface debug

interface get_telemetry

interface PublicParcelsHandler {
    interface read<T>
}

interface `DatadogSite$WhenMappings` {
    interface RemoteActionCompatParcelizer<T>
}

interface ErrorDefault<T>

interface `_InternalProxy$_TelemetryProxy` {
    interface read<T>
}

interface tracesEndpoint

interface `error$default`<T>

interface rumEndpoint<T>
