package common

/*
 * Stand-ins for CameraX's request processor and the surfaces it is given (CameraX is not served; a device),
 * under the names common/CaptureSessionRequestProcessor gives them. It calls no member of either.
 */
interface CaptureRequestTarget

class CaptureItem
