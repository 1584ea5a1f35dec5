package app

/**
 * An item of a camera event, as CameraPreview.OnCameraEventListener takes them. Nothing in the
 * first commit implements or calls that listener, so the item carries no data.
 */
class EventItem
