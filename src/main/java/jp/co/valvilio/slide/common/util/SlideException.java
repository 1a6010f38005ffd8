/*
 * Volley error that also carries an API status code and a title; convertException fills the title
 * from the response's codeStatus field.
 */
package jp.co.valvilio.slide.common.util;

import com.android.volley.VolleyError;

public class SlideException extends VolleyError {
  public String title;
  public int statusCode;

  public SlideException(int statusCode, String title, String message) {
    super(message);
    this.title = title;
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getTitle() {
    return title;
  }
}
