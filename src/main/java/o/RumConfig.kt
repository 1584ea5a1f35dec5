/*
 * Combines five interfaces into one type without adding any members.
 */
package o

interface RumConfig :
    `R$bool`,
    `R$string`,
    debug,
    get_telemetry,
    `R$style`
