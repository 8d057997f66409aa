package com.velralio.entity;

import java.io.Serializable;

/**
 * One picture of the phone's album, as the album picker lists it.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
