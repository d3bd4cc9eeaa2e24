package app.ui;

/**
 * Empty marker type.
 */
public class SpareMarkerTwo {}
