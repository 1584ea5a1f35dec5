/*
 * Combines two interfaces into one type and declares no members itself.
 */
package o

interface CoreConfig :
    `R$bool`,
    `R$styleable`
