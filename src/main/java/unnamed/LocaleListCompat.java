/*
 * Wraps a platform LocaleList and can build one from a comma-separated string of language tags.
 * Null or empty input returns the single shared EMPTY instance. equals compares the wrapped lists,
 * while hashCode and toString read the wrapper's locales field directly.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
  public static final LocaleListCompat EMPTY;
  public final PlatformLocaleList localeList;

  public static final class PseudoLocales {
    /**
     * The value 0 is also the index where the parsing loop in fromLanguageTags starts.
     */
    public static final int DEFAULT_ID;

    // pseudo-locales en-XA and ar-XB are built on first use
    static {
      DEFAULT_ID = 0;
      new Locale("en", "XA");
      new Locale("ar", "XB");
    }
  }

  static {
    // Built once, when the class loads, from an empty array of locales.
    Locale[] localeArr = new Locale[0];
    LocaleList localeList = new LocaleList(localeArr);
    EMPTY = new LocaleListCompat(new PlatformLocaleList(localeList));
  }

  public LocaleListCompat(PlatformLocaleList localeListPlatformWrapper) {
    this.localeList = localeListPlatformWrapper;
  }

  public static LocaleListCompat fromLanguageTags(String str) {
    if (str != null && !str.isEmpty()) {
      // The limit of -1 keeps trailing empty pieces, so "en," produces two tags and the second one
      // is empty.
      String[] split = str.split(",", -1);
      int length = split.length;
      Locale[] localeArr = new Locale[length];
      for (int i = PseudoLocales.DEFAULT_ID; i < length; i++) {
        localeArr[i] = Locale.forLanguageTag(split[i]);
      }
      // The platform LocaleList rejects repeated locales, so input such as "en,en" makes this
      // constructor throw.
      LocaleList localeList = new LocaleList(localeArr);
      return new LocaleListCompat(new PlatformLocaleList(localeList));
    }
    return EMPTY;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (obj instanceof LocaleListCompat) {
      return this.localeList.equals(((LocaleListCompat) obj).localeList);
    }
    return false;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    return this.localeList.locales.hashCode();
  }

  @Override // java.lang.Object
  public final String toString() {
    return this.localeList.locales.toString();
  }
}
