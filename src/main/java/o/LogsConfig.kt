/*
 * Combines six interfaces into one type without adding any members.
 */
package o

interface LogsConfig :
    `R$bool`,
    PublicParcelsHandler,
    debug,
    `DatadogSite$WhenMappings`,
    `R$dimen`,
    `R$string`
