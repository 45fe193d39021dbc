package com.lannero.utils;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Shows avatars and artist pictures cropped to a circle.
 */
public class Display extends CircleBitmapDisplayer {
}
