package app

/**
 * What a CameraPreview.OnCameraEventListener answers to a camera event. Nothing in the first
 * commit implements or calls that listener, so the result carries no data.
 */
class EventResult
