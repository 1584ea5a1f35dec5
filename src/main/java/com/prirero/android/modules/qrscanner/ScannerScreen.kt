/*
 * Lists the two scanner screens, each holding its title's translation key.
 */
package com.prirero.android.modules.qrscanner

enum class ScannerScreen(internal val title: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code"),
}
