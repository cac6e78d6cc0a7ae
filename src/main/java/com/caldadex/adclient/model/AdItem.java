package com.caldadex.adclient.model;

/**
 * One ad of the server's config: its store link (label), image URL, display name (format), ad name
 * (path), and interval 0 for an end ad or 1 for an interstitial. enabled marks the interstitial
 * shown last.
 */
public class AdItem {
	private String label;
	private String url;
	private String format;
	private String path;
	private int interval;
	private boolean enabled;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
