package app.geometry

/**
 * The bounds of the content that an action mode floats over (missing from the tree; written from
 * ActionModeCallback2Wrapper's reads).
 */
public class ContentRect(val left: Float, val top: Float, val right: Float, val bottom: Float)
