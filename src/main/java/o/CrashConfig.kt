/*
 * Groups seven interfaces into one type; its nested Builder mixes in seven generic interfaces
 * parameterized by Builder itself, and adds build, which returns a CrashConfig.
 */
package o

interface CrashConfig :
    `R$bool`,
    PublicParcelsHandler,
    debug,
    `DatadogSite$WhenMappings`,
    `R$dimen`,
    `R$string`,
    `R$integer` {

    interface Builder :
        `R$bool`.IconCompatParcelizer<Builder>,
        PublicParcelsHandler.read<Builder>,
        ErrorDefault<Builder>,
        `DatadogSite$WhenMappings`.RemoteActionCompatParcelizer<Builder>,
        `R$color`<Builder>,
        `R$drawable`<Builder>,
        `R$integer`.read<Builder> {

        fun build(): CrashConfig
    }
}
