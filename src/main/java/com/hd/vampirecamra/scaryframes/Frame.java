package com.hd.vampirecamra.scaryframes;

import java.io.Serializable;
import java.util.ArrayList;

public class Frame implements Serializable {
	public String frameId;
	public String type;
	// the frame picture's name on the frames server ("frame_bg")
	public String background;
	public String thumb;
	/**
	 * Starts empty rather than null, so a frame with no slots can still be looped over.
	 */
	public ArrayList<FrameBlock> blocks = new ArrayList<FrameBlock>();
}
