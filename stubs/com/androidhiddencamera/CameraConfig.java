/*
 * A stand-in for com.androidhiddencamera.CameraConfig of the hidden camera library
 * (com.kevalpatel2106:hiddencamera), which no registry serves: OnlineTestActivity only declares a
 * field of it, so the class has no members.
 */
package com.androidhiddencamera;

public class CameraConfig {
}
