package app.ui;

/**
 * A callback interface that accepts a text string.
 */
public interface TextCallback {
  /**
   * Each call gets one whole text value; nothing in this interface rules out null.
   */
  public abstract void onText (String text);
}
