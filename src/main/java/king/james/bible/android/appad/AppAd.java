/*
 * Holds one house ad's fixed content: id selects the AppAdStorage counter that decides when it
 * shows, and name, text and url are passed to AppDialog.show.
 */
package king.james.bible.android.appad;

public class AppAd {

  private final int id;
  private final String name, text, url;

  public AppAd(int id, String name, String text, String url) {
    this.id = id;
    this.name = name;
    this.text = text;
    this.url = url;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

  public String getUrl() {
    return url;
  }
}
