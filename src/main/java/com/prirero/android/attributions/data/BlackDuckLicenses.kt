package com.prirero.android.attributions.data

/**
 * The attributions file (assets/licenses.json): the app's components, the licence texts (each with
 * the components under it), and each component's copyright and notice texts.
 */
data class BlackDuckLicenses(
    val componentLicenses: List<Component> = emptyList(),
    val licenseTexts: List<LicenseText> = emptyList(),
    val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    val componentNoticeTexts: List<ComponentNoticeText> = emptyList(),
)

data class LicenseText(val text: String = "", val components: List<Component> = emptyList())

data class ComponentCopyrightText(val componentProjectName: String = "", val copyrightTexts: List<String> = emptyList())

data class ComponentNoticeText(val componentProjectName: String = "", val noticeText: String = "")
