package com.hd.vampirecamra.scaryframes;

import java.io.Serializable;

// One photo slot of a frame, in the frame picture's full-size coordinates
public class FrameBlock implements Serializable {
	public String id;
	public String type;
	public String shape;
	// polygon outline "{x y}, {x y}, ..."
	public String path;
	/**
	 * Stored as text, like center and widthHeight.
	 */
	public String radius;
	// "x y"
	public String center;
	// "w h"
	public String widthHeight;
}
