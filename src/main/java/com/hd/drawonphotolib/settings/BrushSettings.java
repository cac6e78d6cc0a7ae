package com.hd.drawonphotolib.settings;

/**
 * Values of the last chosen brush; a new panel reads the size back.
 */
public class BrushSettings
{
	/**
	 * Only the size can be read back; size and alpha default to 10 and 255.
	 */
	private int color, size = 10, type, imageId, alpha = 255;

	public void setColor(int color)
	{
		this.color = color;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getSize()
	{
		return size;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setImageId(int imageId)
	{
		this.imageId = imageId;
	}

	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
}
