// Compose ui's InspectorInfo under the name that o/DragSession gives its `inspector` field.
package o

typealias SizeInspectorInfo = androidx.compose.ui.platform.InspectorInfo
