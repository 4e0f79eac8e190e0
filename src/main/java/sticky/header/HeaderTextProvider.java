package sticky.header;

/**
 * Supplies the header text for an adapter position.
 */
public interface HeaderTextProvider {
  /**
   * position comes from the first attached child and is never -1 here.
   */
  String getHeaderText(int position);
}
