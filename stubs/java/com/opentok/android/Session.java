package com.opentok.android;

/**
 * Stand-in for OpenTok's Session (the video call service; no registry serves its SDK): the call a
 * participant joins. Only its type is named by the project's files; no call connects through it.
 */
public class Session {
}
