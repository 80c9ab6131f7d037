/*
 * Stand-in for the MNImageBrowser library (not served here): the browser's settings.
 */
package com.maning.imagebrowserlibrary.model;

/**
 * Holds the screen orientation choice of the browser.
 */
public class ImageBrowserConfig {
    public enum ScreenOrientationType {
        ScreenOrientation_Portrait
    }
}
